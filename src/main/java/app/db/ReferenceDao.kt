/*
 * Room access to the references table: insert overwrites a clashing row, and clear deletes every
 * row.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.reference.Reference

@Dao
interface ReferenceDao {

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * from `references` LIMIT 1")
    fun getFirst(): Reference?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reference: Reference)

    @Query("DELETE FROM `references`")
    fun clear()
}
