package app.customer2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The customer's account setting, keyed by the customer's id.
 */
@Entity(tableName = "customer_setting")
data class CustomerSettingDb(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "new_password_required") val newPasswordRequired: Boolean
)
