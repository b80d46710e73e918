/*
 * Models one line of an order, linked to its order and product by id, with the product itself,
 * pricing fields and optional modifier products.
 */
package app.order2

import app.catalog2.Product

data class DetailedOrderLine(
    val id: Int,
    val accountId: Int,
    val cost: Double,
    val createdAt: String,
    val discount: String?,
    val name: String,
    val orderId: Int,
    val productId: Int,
    val quantity: Double,
    val remark: String?,
    val retailPrice: Double,
    val sku: String,
    val status: String,
    val subtotal: Double,
    val unitName: String?,
    val product: Product,
    val modifiers: List<DetailedProduct>?
){
    /**
     * This empty companion exists so that extension functions can be declared on
     * DetailedOrderLine.Companion.
     */
    companion object
}
