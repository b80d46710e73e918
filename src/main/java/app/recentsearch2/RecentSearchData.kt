/*
 * Room row for the unscoped recent_searches table; a key and its sequence, with key as the primary
 * key.
 */
package app.recentsearch2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recent_searches")
data class RecentSearchData(
    @ColumnInfo(name = "key")
    @PrimaryKey
    val key: String,
    @ColumnInfo(name = "sequence")
    val seq: Long
)
