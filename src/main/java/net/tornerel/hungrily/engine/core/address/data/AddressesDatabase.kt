/*
 * Room database holding AddressDB rows at schema version 2, reached through one lazily built
 * shared instance that exposes addressDao().
 */
package net.tornerel.hungrily.engine.core.address.data

import address.AddressDao
import address.AddressDB
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AddressDB::class], version = 2, exportSchema = false)
abstract class AddressesDatabase : RoomDatabase() {
  abstract fun addressDao(): AddressDao

  companion object {

    var INSTANCE: AddressesDatabase? = null

    fun getInstance(context: Context): AddressesDatabase {

      if (INSTANCE == null) {
        synchronized(AddressesDatabase::class) {
          // Uses applicationContext so no Activity is held, and the destructive fallback means a
          // schema version change without a migration drops and recreates the tables, losing saved
          // addresses.
          INSTANCE = Room.databaseBuilder(
            context.applicationContext,
            AddressesDatabase::class.java, "tapidee_addresses.db"
          )
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
        }
      }
      return INSTANCE!!
    }
  }
}
