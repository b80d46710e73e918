/*
 * Room database over the same AddressDB entity at schema version 1, declaring no DAO accessors.
 */
package net.tornerel.hungrily.engine.core.address.data

import address.AddressDB
import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [AddressDB::class], version = 1, exportSchema = false)
abstract class TestAddressesDatabase : RoomDatabase() {

  companion object
}
