/*
 * Room row for account_recent_searches; key alone is the primary key, so a given key belongs to
 * one account at a time.
 */
package app.recentsearch2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "account_recent_searches")
data class AccountRecentSearchData(
    @ColumnInfo(name = "key")
    @PrimaryKey
    val key: String,
    @ColumnInfo(name = "sequence")
    val seq: Long,
    @ColumnInfo(name = "account_id")
    val accountId: Int
)
