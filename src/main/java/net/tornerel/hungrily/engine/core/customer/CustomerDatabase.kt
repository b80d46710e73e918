/*
 * Room database holding the customer and customer setting tables, reached through one shared
 * instance from getInstance.
 */
package net.tornerel.hungrily.engine.core.customer

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.customer2.CustomerDao
import app.customer2.CustomerDb
import app.customer2.CustomerSettingDao
import app.customer2.CustomerSettingDb

/**
 * Raising version without a Migration makes Room drop and recreate both tables, because of
 * fallbackToDestructiveMigration below, so stored rows are lost.
 */
@Database(
    entities = [
        CustomerDb::class,
        CustomerSettingDb::class],
    version = 2,
    exportSchema = false)
abstract class CustomerDatabase : RoomDatabase() {
    abstract fun customerDao(): CustomerDao

    abstract fun addressDao(): CustomerSettingDao

    companion object {
        @Volatile
        var INSTANCE: CustomerDatabase? = null

        /**
         * Returns INSTANCE when it is set; otherwise builds the database under the companion lock
         * from the application context and stores it. allowMainThreadQueries lets DAO calls run on
         * the main thread.
         */
        fun getInstance(context: Context): CustomerDatabase =
            INSTANCE?: synchronized(this) {
                Room.databaseBuilder(
                    context.applicationContext,
                    CustomerDatabase::class.java,
                    "tapidee_customer.db"
                )
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
                    .apply {
                        INSTANCE = this
                    }
            }
    }
}
