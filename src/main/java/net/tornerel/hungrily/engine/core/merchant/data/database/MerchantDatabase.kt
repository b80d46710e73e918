/*
 * Room database over four entity types, shared as one lazily built instance per process. Callers
 * get it from getInstance and then reach the tables through the four abstract DAO properties,
 * which Room implements. Because of the destructive fallback, a schema version change wipes the
 * stored tables instead of migrating them, and queries may also run on the main thread.
 */
package net.tornerel.hungrily.engine.core.merchant.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.ordering.MerchantConverters
import app.ordering.MerchantDao
import app.ordering.MerchantDB
import app.ordering.MerchantFts
import app.ordering.MerchantRawDao
import app.ordering.OrderingPeriodDao
import app.ordering.OrderingPeriodEntity
import app.ordering.PreparationTime
import app.ordering.PreparationTimeDao

@Database(entities = [
    MerchantDB::class,
    PreparationTime::class,
    OrderingPeriodEntity::class,
    MerchantFts::class], version = 4, exportSchema = false)
@TypeConverters(value = [(MerchantConverters::class)])
abstract class MerchantDatabase: RoomDatabase() {
    companion object {
        @Volatile
        var instance : MerchantDatabase? = null

        fun getInstance(context: Context) : MerchantDatabase {
            if(instance == null) {
                synchronized(MerchantDatabase::class) {
                    if(instance == null) {
                        // The application context is used so the cached singleton never keeps an
                        // Activity or other short-lived context alive.
                        instance = Room.databaseBuilder(context.applicationContext, MerchantDatabase::class.java, "tapidee_merchant.db")
                            .fallbackToDestructiveMigration().allowMainThreadQueries().build()
                    }
                }
            }

            return instance!!
        }
    }

    abstract val merchantDao : MerchantDao
    abstract val cartDao : MerchantRawDao
    abstract val orderDao : PreparationTimeDao
    abstract val menuDao : OrderingPeriodDao
}
