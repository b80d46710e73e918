/*
 * Room access to categories: upsert by primary key, clear all rows, and read back only rows whose
 * status is 'active'.
 */
package app.category

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(market: CategoryDB)

    @Query("DELETE FROM categories")
    fun clear()

    @Query("SELECT * FROM categories WHERE status ='active'")
    fun get(): List<CategoryDB>
}
