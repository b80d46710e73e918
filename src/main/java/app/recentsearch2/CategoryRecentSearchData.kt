/*
 * Room row for category_recent_searches; because key alone is the primary key, a given key is
 * stored under one category at a time.
 */
package app.recentsearch2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category_recent_searches")
data class CategoryRecentSearchData(
    @ColumnInfo(name = "key")
    @PrimaryKey
    val key: String,
    @ColumnInfo(name = "sequence")
    val seq: Long,
    @ColumnInfo(name = "category_id")
    val categoryId: Int
)
