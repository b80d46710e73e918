/*
 * Gson request body carrying a report description and order_id.
 */
package report

import com.google.gson.annotations.SerializedName

data class SendReportForm(
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("order_id")
    val orderId: Int
)
