/*
 * Room row for section_recent_searches; key alone is the primary key, so one key is stored under a
 * single section at a time.
 */
package app.recentsearch2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "section_recent_searches")
data class SectionRecentSearchData(
    @ColumnInfo(name = "key")
    @PrimaryKey
    val key: String,
    @ColumnInfo(name = "sequence")
    val seq: Long,
    @ColumnInfo(name = "section_id")
    val sectionId: Int
)
