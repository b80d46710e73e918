/*
 * Room database holding the StoreHoursDB table, reached through qualeFenDao on a single shared
 * instance from getInstance; QualeFenConverters handle column types the entity needs converted.
 */
package net.tornerel.hungrily.engine.core.qualefen.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.qualefen.data.QualeFenConverters
import app.qualefen.data.QualeFenDao
import app.qualefen.data.StoreHoursDB

@Database(
    entities = [StoreHoursDB::class],
    version = 1, exportSchema = false
)
@TypeConverters(QualeFenConverters::class)
abstract class StoreHoursDatabase : RoomDatabase() {

    abstract fun qualeFenDao(): QualeFenDao

    companion object {
        @Volatile
        var INSTANCE: StoreHoursDatabase? = null

        /**
         * Returns INSTANCE when already set; otherwise builds the database on the application
         * context, so no Activity is held, stores it in INSTANCE and returns it. Queries are
         * allowed on the main thread.
         */
        fun getInstance(context: Context): StoreHoursDatabase {
            return INSTANCE ?: synchronized(this) {
                Room.databaseBuilder(
                    context.applicationContext,
                    StoreHoursDatabase::class.java,
                    "tapidee_store_hours.db"
                ).allowMainThreadQueries().build().also { INSTANCE = it }
            }
        }
    }
}
