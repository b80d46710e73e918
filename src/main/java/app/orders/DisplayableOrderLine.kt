/*
 * One order line held as display-ready strings; mods, unitName and thumbnail may be null.
 */
package app.orders

data class DisplayableOrderLine(
    val id: Int,
    val name: String,
    val priceQuantity: String,
    val subtotal: String,
    val mods: String?,
    val unitName: String?,
    val thumbnail: String?,
)
