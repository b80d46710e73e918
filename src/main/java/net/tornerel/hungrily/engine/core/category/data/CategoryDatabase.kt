/*
 * Declares the Room database that holds CategoryDB rows, using Converters for field types, and
 * hands out one shared instance that is built on the first request.
 */
package net.tornerel.hungrily.engine.core.category.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.category.CategoryDB
import app.category.CategoryDao
import app.category.Converters

@Database(entities = [CategoryDB::class], version = 2, exportSchema = false)
@TypeConverters(Converters::class)
abstract class CategoryDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao

    companion object {
        @Volatile var instance : CategoryDatabase? = null
        /**
         * Returns the stored instance when it is set. Otherwise it builds the database from the
         * application context, so no activity is kept alive, and stores it for later callers.
         */
        fun getInstance(context: Context) : CategoryDatabase = instance ?: synchronized(this){
            Room.databaseBuilder(context.applicationContext,
                CategoryDatabase::class.java,
                "sampleapp_category.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build().also {
                    instance = it
                }
        }
    }
}
