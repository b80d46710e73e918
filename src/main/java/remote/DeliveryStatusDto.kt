/*
 * Gson shape of one delivery status row; only labelName is declared nullable, and both timestamps
 * stay as strings.
 */
package remote

import com.google.gson.annotations.SerializedName

data class DeliveryStatusDto(
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("action") val action: String,
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("label_name") val labelName: String?,
    @SerializedName("visible") val visible: Boolean,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
