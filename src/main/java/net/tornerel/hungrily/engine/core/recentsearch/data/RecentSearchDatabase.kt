/*
 * Room database holding four recent-search entity tables in recent_searches.db, reached through
 * one lazily built process-wide instance whose searchDao supplies the DAO. Callers go through
 * getInstance first. The database allows queries on the main thread. Through
 * fallbackToDestructiveMigration it drops and recreates its tables when the schema version changes
 * without a migration, so stored searches are lost then.
 */
package net.tornerel.hungrily.engine.core.recentsearch.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.recentsearch2.AccountRecentSearchData
import app.recentsearch2.CategoryRecentSearchData
import app.recentsearch2.RecentSearchDao
import app.recentsearch2.RecentSearchData
import app.recentsearch2.SectionRecentSearchData

@Database(
        entities = [
            RecentSearchData::class,
            AccountRecentSearchData::class,
            SectionRecentSearchData::class,
            CategoryRecentSearchData::class
        ],
        version = 1,
        exportSchema = false)
abstract class RecentSearchDatabase: RoomDatabase() {
        companion object {
                var instance: RecentSearchDatabase? = null

                fun getInstance(context: Context): RecentSearchDatabase {
                        // The null check runs before the lock is taken; once instance is set,
                        // later calls skip building and return the same database.
                        if (instance == null) {
                                synchronized (RecentSearchDatabase::class.java) {
                                        instance = Room.databaseBuilder(
                                                context.applicationContext,
                                                RecentSearchDatabase::class.java,
                                                "recent_searches.db")
                                                .allowMainThreadQueries()
                                                .fallbackToDestructiveMigration()
                                                .build()
                                }
                        }

                        return instance!!
                }
        }

        abstract fun searchDao(): RecentSearchDao
}
