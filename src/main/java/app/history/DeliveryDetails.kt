package app.history

/**
 * Where an order goes: the customer's saved address and the kind of delivery.
 */
data class DeliveryDetails(val addressId: Int, val type: Int)
