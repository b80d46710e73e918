/*
 * Room access to the line_items table: read all rows or one row, delete by id, and insert.
 */
package app.cart2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LineItemDao {
    @Query("SELECT * FROM line_items")
    fun get():List<LocalCartLine>

    @Query("SELECT * FROM line_items WHERE id=:id LIMIT 1")
    fun get(id:Int):LocalCartLine

    @Query("DELETE FROM line_items WHERE id=:id")
    fun deleteById(id:Int)

    /**
     * REPLACE overwrites any row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: LocalCartLine):Long
}
