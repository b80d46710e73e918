/*
 * Holds a report tying a description to an order and customer by id.
 */
package report

data class Report(
    val id: Int,
    val description: String,
    val orderId: Int,
    val customerId: Int
)
