/*
 * Room access to the session table, which saveSession keeps at one row by clearing it before each
 * insert.
 */
package app.session2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SessionDao {

    @Query("SELECT * FROM session")
    fun get(): SessionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(session: SessionEntity)

    @Query("DELETE FROM session")
    fun clear()

}
