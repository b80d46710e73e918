/*
 * Room row for the categories table, keyed by id, so re-inserting the same id replaces the row.
 * Timestamps are kept twice: as Date columns converted through Converters, and as raw strings
 * alongside them. The nullable fields are the ones a category may lack: banner, description, seq
 * and thumbnail.
 */
package app.category

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

@Entity(tableName = "categories")
data class CategoryDB(
    @ColumnInfo(name = "id") @PrimaryKey val id: Int,
    @ColumnInfo(name = "account_id") val accountId: Int,
    @ColumnInfo(name = "banner") val banner: String?,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "created_at") @TypeConverters(Converters::class) val createdAt: Date,
    @ColumnInfo(name = "updated_at") @TypeConverters(Converters::class) val updatedAt: Date,
    @ColumnInfo(name = "created_at_raw") val createdAtRaw: String,
    @ColumnInfo(name = "updated_at_raw") val updatedAtRaw: String,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "seq") val seq: Int?,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "status") val status: String,
    @ColumnInfo(name = "thumbnail") val thumbnail: String?,
    @ColumnInfo(name = "with_product_categories") val withProductCategories: Boolean,
)
