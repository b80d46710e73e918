/*
 * Declares the Room database that keeps cart lines in a single table, and hands out one shared
 * instance through getInstance.
 */
package net.tornerel.hungrily.engine.core.cart.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cart2.LineItemDao
import app.cart2.LocalCartLine

@Database(entities = [LocalCartLine::class], version = 11, exportSchema = false)
abstract class CartDatabase : RoomDatabase() {
    abstract fun cartDao(): LineItemDao

    companion object {
        var instance: CartDatabase? = null;

        fun getInstance(context: Context): CartDatabase {
            if (instance == null) {
                synchronized(CartDatabase::class) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        CartDatabase::class.java,
                        "tapidee_cart.db"
                    ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
                }
            }
            return instance!!
        }
    }


}
