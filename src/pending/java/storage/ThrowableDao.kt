/*
 * Room data access for stored throwables: one entity by id and summaries newest first, both as
 * LiveData that Room refreshes on table changes, plus deletion of all rows or of those dated at or
 * before a threshold.
 */
package storage

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import entity.ThrowableEntity
import entity.ThrowableSummary

@Dao
internal interface ThrowableDao {
    @Query("SELECT * FROM throwables WHERE id = :id")
    fun getThrowableById(id: Long): LiveData<ThrowableEntity?>

    @Query("SELECT id,tag,date,clazz,message FROM throwables ORDER BY date DESC")
    fun getThrowableSummaries(): LiveData<List<ThrowableSummary>>

    @Query("DELETE FROM throwables")
    suspend fun deleteAllThrowables()

    @Query("DELETE FROM throwables WHERE date <= :threshold")
    suspend fun deleteThrowablesOlderThan(threshold: Long)
}
