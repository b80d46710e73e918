/*
 * Room row for the store_hours table, one store-hours record per id. Each time and timestamp is
 * stored twice: as a Date column that QualeFenConverters turns into text, and as a raw string
 * column that keeps the text unchanged.
 */
package app.qualefen.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

@Entity(tableName = "store_hours")
data class StoreHoursDB(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "account_id") val accountId: Int,
    @ColumnInfo(name = "branch_id") val branchId: Int,
    @ColumnInfo(name = "day") val day: String,
    @ColumnInfo(name = "is_closed") val isClosed: Boolean,
    @ColumnInfo(name = "start_time") @TypeConverters(QualeFenConverters::class) val startTime: Date,
    @ColumnInfo(name = "end_time") @TypeConverters(QualeFenConverters::class) val endTime: Date,
    @ColumnInfo(name = "start_time_raw") val startTimeRaw: String,
    @ColumnInfo(name = "end_time_raw") val endTimeRaw: String,
    @ColumnInfo(name = "store_hour_status") val qualeFenStatus: String,
    @ColumnInfo(name = "status") val status: String,
    @ColumnInfo(name = "created_at") @TypeConverters(QualeFenConverters::class) val createdAt: Date,
    @ColumnInfo(name = "updated_at") @TypeConverters(QualeFenConverters::class) val updatedAt: Date,
    @ColumnInfo(name = "created_at_raw") val createdAtRaw: String,
    @ColumnInfo(name = "updated_at_raw") val updatedAtRaw: String
)
