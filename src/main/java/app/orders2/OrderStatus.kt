/*
 * Holds one order action for an account, with nullable timestamps and label plus a visibility
 * flag.
 */
package app.orders2

import java.util.Date

data class OrderStatus constructor(
    val accountId: Int,
    val action: String,
    val orderId: Int,
    val createdAt: Date?,
    val updatedAt: Date?,
    val labelName: String?,
    val visible: Boolean
)
