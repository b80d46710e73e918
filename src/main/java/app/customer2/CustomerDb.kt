package app.customer2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in customer's profile, one row at most: the repositories clear the table before
 * each insert.
 */
@Entity(tableName = "customer")
data class CustomerDb(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "first_name") val firstName: String,
    @ColumnInfo(name = "middle_name") val middleName: String?,
    @ColumnInfo(name = "last_name") val lastName: String,
    @ColumnInfo(name = "suffix") val suffix: String?,
    @ColumnInfo(name = "street") val street: String?,
    @ColumnInfo(name = "barangay") val barangay: String?,
    @ColumnInfo(name = "province") val province: String?,
    @ColumnInfo(name = "city") val city: String?,
    @ColumnInfo(name = "zip") val zip: String?,
    @ColumnInfo(name = "mobile_phone") val mobilePhone: String,
    @ColumnInfo(name = "latitude") val latitude: Double?,
    @ColumnInfo(name = "longitude") val longitude: Double?,
    @ColumnInfo(name = "home_address") val homeAddress: String?,
    @ColumnInfo(name = "status") val status: String?,
    @ColumnInfo(name = "profile_picture") val profilePicture: String?,
    @ColumnInfo(name = "cover_picture") val coverPicture: String?,
    @ColumnInfo(name = "gender") val gender: String?,
    @ColumnInfo(name = "email") val email: String?,
    @ColumnInfo(name = "birthday") val birthday: String?
)
