/*
 * Holds fixed order statuses as shared single instances, each pairing a readable name with an
 * action string.
 */
package orderstatus

object OrderStatuses {
    val DELIVERED = OrderStatus("Order delivered", "document_delivered")
    val MERCHANT_DECLINED = OrderStatus("Merchant declined", "merchant_cancelled")
    val CANCELLED = OrderStatus("Order cancelled", "job_voided")
    /**
     * Same name as DELIVERED; only the action string tells these two apart.
     */
    val JOB_COMPLETED = OrderStatus("Order delivered", "job_completed")
    val AUTO_CANCELLED = OrderStatus("Order auto-cancelled", "order_auto_cancelled")

    data class OrderStatus(val name: String, val action: String)
}
