package report

import com.google.gson.annotations.SerializedName

/**
 * JSON names are set on the backing fields; orderId is written as order_id.
 */
data class SendReportForm(
    @field:JsonName("description")
    val description: String,
    @field:JsonName("order_id")
    val orderId: Int
)
