/*
 * Gson model of a full order record. Unlike MinifiedOrderRaw, it keeps createdAt and updatedAt as
 * raw strings and allows a null orderManifestId and totalQuantity. It carries fees, lines and
 * delivery details as untyped lists.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class OrderRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("branch_id") val branchId: Int,
    @SerializedName("customer_id") val customerId: Int,
    @SerializedName("delivery_address_id") val deliveryAddressId: Int,
    @SerializedName("discount") val discount: String?,
    @SerializedName("lat") val latitude: Double?,
    @SerializedName("long") val longitude: Double?,
    @SerializedName("order_manifest_id") val orderManifestId: Int?,
    @SerializedName("reference") val reference: String,
    @SerializedName("remark") val remark: String?,
    @SerializedName("subtotal") val subtotal: Double?,
    @SerializedName("total_discount") val totalDiscount: Double?,
    @SerializedName("total_quantity") val totalQuantity: Double?,
    @SerializedName("status") val status: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("change_for") val changeFor: Double?,
    @SerializedName("fees") val fees: List<@JvmSuppressWildcards Any>?,
    @SerializedName("order_lines") val lines: List<@JvmSuppressWildcards Any>,
    @SerializedName("order_type") val orderType: String?,
    @SerializedName("order_delivery_details") val orderDeliveryDetails: List<@JvmSuppressWildcards Any>,
)
