/*
 * Defines a Room row of the ordering_periods table, keyed by id. It holds an account and branch, a
 * day, a closed flag, two status strings, start and end times, optional store hours and an
 * updated_at string. Room can store the Date fields only through a type converter registered on
 * the database.
 */
package app.ordering

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "ordering_periods")
data class OrderingPeriodEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name="account_id")
    val accountId: Int,

    @ColumnInfo(name = "branch_id")
    val branchId: Int,

    @ColumnInfo(name = "day")
    val day: String,

    @ColumnInfo(name = "is_closed")
    val isClosed: Boolean,

    @ColumnInfo(name = "ordering_period_status")
    val orderingPeriodStatus: String,

    @ColumnInfo(name = "status")
    val status: String,

    @ColumnInfo(name = "start_time")
    val startTime: Date,

    @ColumnInfo(name = "end_time")
    val endTime: Date,

    @ColumnInfo(name = "store_starts_at")
    val storeStartsAt: Date?,

    @ColumnInfo(name = "store_ends_at")
    val storeEndsAt: Date?,

    @ColumnInfo(name = "updated_at")
    val updatedAt: String
) {
    /**
     * Replaces the generated data-class toString, printing every column under the name
     * OrderingPeriodDB.
     */
    override fun toString(): String {
        return "OrderingPeriodDB(id=$id, accountId=$accountId, branchId=$branchId, day=$day, isClosed=$isClosed, orderingPeriodStatus=$orderingPeriodStatus, status=$status, startTime=$startTime, endTime=$endTime, storeStartsAt=$storeStartsAt, storeEndsAt=$storeEndsAt, updatedAt=$updatedAt)"
    }


}
