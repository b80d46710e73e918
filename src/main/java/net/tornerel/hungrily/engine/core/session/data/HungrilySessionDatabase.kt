/*
 * Declares the Room database that holds the session and session-settings tables and hands out one
 * shared instance. Callers reach session rows through sessionDao().
 */
package net.tornerel.hungrily.engine.core.session.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.session2.SessionDao
import app.session2.SessionEntity
import app.session2.SessionSettingsEntity

@Database(
    entities = [
        SessionEntity::class,
        SessionSettingsEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class HungrilySessionDatabase : RoomDatabase() {
    abstract fun sessionDao(): SessionDao

    companion object {
        @Volatile
        var INSTANCE: HungrilySessionDatabase? = null

        fun getInstance(context: Context): HungrilySessionDatabase {
            // Returns the cached instance when it is set. Otherwise it builds one while holding a
            // lock on the companion object and stores it in the volatile field, so other threads
            // see the write. Using applicationContext keeps the database from holding a
            // shorter-lived context.
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    HungrilySessionDatabase::class.java,
                    "tapide_session.db"
                ).allowMainThreadQueries()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
