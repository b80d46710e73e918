package app.ordering

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A branch's preparation time range in minutes.
 */
@Entity(tableName = "preparation_time")
data class PreparationTime(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "account_id")
    val accountId: Int,

    @ColumnInfo(name = "branch_id")
    val branchId: Int,

    @ColumnInfo(name = "min_minutes")
    val minMinutes: Int,

    @ColumnInfo(name = "max_minutes")
    val maxMinutes: Int
)
