/*
 * Product events: selection needs a product, removal allows null, and both expose it as product.
 */
package app.qualefen.state

import app.catalog2.Product
import app.eventbus.Event

sealed class ProductState(val product: Product?) : Event() {
    class ProductSelected(
        product: Product
    ) : ProductState(product)

    class ProductRemoved(
        product: Product?
    ) : ProductState(product)
}
