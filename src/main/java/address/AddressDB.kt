/*
 * Room table row for a saved address. Location names are stored next to their ids, and coordinates
 * are held as nullable Doubles. The status string and default flag are the columns AddressDao
 * queries filter on.
 */
package address

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the primary key, so inserting a second row with the same id replaces the first.
 */
@Entity(tableName = "addresses")
data class AddressDB(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "building") val building: String?,
    @ColumnInfo(name = "street") val street: String?,
    @ColumnInfo(name = "barangay_id") val barangayId: String,
    @ColumnInfo(name = "barangay_name") val barangayName: String,
    @ColumnInfo(name = "province_id") val provinceId: String,
    @ColumnInfo(name = "province_name") val provinceName: String,
    @ColumnInfo(name = "city_id") val cityId: String,
    @ColumnInfo(name = "city_name") val cityName: String,
    @ColumnInfo(name = "landmark") val landmark: String?,
    @ColumnInfo(name = "latitude") val latitude: Double?,
    @ColumnInfo(name = "longitude") val longitude: Double?,
    @ColumnInfo(name = "status") val status: String,
    @ColumnInfo(name = "is_default") val isDefault: Boolean,
    @ColumnInfo(name = "updated_at") val updatedAt: String
)
