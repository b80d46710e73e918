/*
 * Gson model of an order in the shorter list form that OrderApi.getMinifiedOrders returns. Each
 * SerializedName binds a JSON key to a property, so "lat" and "long" fill latitude and longitude.
 * The account comes nested as a full AccountRaw object next to the plain accountId.
 */
package app.order

import account2.AccountRaw
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * createdAt is typed Date, so it parses only if the Gson date format matches the server's string,
 * while deliveryDate stays a raw String. orderManifestId is non-null here, but it is nullable in
 * OrderRaw.
 */
data class MinifiedOrderRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("branch_id") val branchId: Int,
    @SerializedName("delivery_date") val deliveryDate: String?,
    @SerializedName("account") val account: AccountRaw,
    @SerializedName("customer_id") val customerId: Int,
    @SerializedName("delivery_address_id") val addressId: Int,
    @SerializedName("order_manifest_id") val orderManifestId: Int,
    @SerializedName("discount") val discount: String?,
    @SerializedName("lat") val latitude: Double?,
    @SerializedName("long") val longitude: Double?,
    @SerializedName("reference") val reference: String,
    @SerializedName("remark") val remark: String?,
    @SerializedName("subtotal") val subtotal: Double?,
    @SerializedName("total_discount") val totalDiscount: Double?,
    @SerializedName("total_quantity") val totalQuantity: Double,
    @SerializedName("status") val status: String,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("change_for") val changeFor: Double?,
    @SerializedName("order_type") val orderType: String,
    @SerializedName("cancel_reason") val cancelReason: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("auto_cancel_at") val autoCancelAt: Int?,
    @SerializedName("auto_cancel_in") val autoCancelIn: Int?,
    @SerializedName("payment_method") val paymentMethod: String?,
)
