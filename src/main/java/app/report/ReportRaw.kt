/*
 * Gson model of one report; only description is nullable, and the JSON key names come from
 * SerializedName.
 */
package app.report

import com.google.gson.annotations.SerializedName

data class ReportRaw(
    @SerializedName("id")
    val id: Int,
    @SerializedName("description")
    val description: String?,
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("regular_customer_id")
    val customerId: Int
)
