/*
 * Holds one manifest id together with a list of order ids.
 */
package app.order2

data class SendOrderManifestResult(
    val manifestId: Int,
    val ordersId: List<Int>
)
