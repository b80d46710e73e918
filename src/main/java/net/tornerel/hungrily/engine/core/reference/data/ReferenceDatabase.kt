/*
 * Room database for the single Reference entity, stored in tapidee_reference.db and shared through
 * one cached instance that getInstance creates on first use.
 */
package net.tornerel.hungrily.engine.core.reference.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.reference.Reference
import app.db.ReferenceDao

@Database(
        entities = [Reference::class],
        version = 1,
        exportSchema = false
)
abstract class ReferenceDatabase: RoomDatabase() {

        companion object {
                /**
                 * Volatile makes a value written by one thread visible to the unsynchronized read
                 * in getInstance on other threads.
                 */
                @Volatile
                var instance: ReferenceDatabase? = null

                fun getInstance(context: Context): ReferenceDatabase {
                        // Returns the cached database when it is set; otherwise builds it under
                        // the companion lock and stores it before returning it.
                        return instance ?: synchronized (this) {
                                val i = Room.databaseBuilder(
                                        context.applicationContext,
                                        ReferenceDatabase::class.java,
                                        "tapidee_reference.db"
                                )
                                        .allowMainThreadQueries()
                                        .build()
                                instance = i
                                i
                        }
                }
        }

        abstract fun referenceDao(): ReferenceDao
}
