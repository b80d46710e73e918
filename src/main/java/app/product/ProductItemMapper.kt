/*
 * Converts ProductItem values into ProductAdapterItem rows, handing every row the same image
 * loader and optional load callback.
 */
package app.product

import app.image.ImageLoader

object ProductItemMapper {

    fun mapToItems(
        items: List<ProductItem>,
        imageLoader: ImageLoader,
        imageOptions: ImageLoader.LoadCallback? = null
    ): List<ProductAdapterItem> {
        // Keeps input order and size; an empty list gives an empty list.
        return items.map { it.toAdapterItem(imageLoader, imageOptions) }
    }

    fun ProductItem.toAdapterItem(
        imageLoader: ImageLoader,
        imageOptions: ImageLoader.LoadCallback?
    ): ProductAdapterItem {
        val product = this.product

        // Both thumbnail fields are filled from product.thumbnailLarge, with null becoming an
        // empty string. Price comes from retailPrice, and cartService from this item.
        return ProductAdapterItem(
            productId = product.id,
            name = product.name,
            price = product.retailPrice,
            available = product.available,
            outOfStock = product.isOutOfStock,
            thumbnailLarge = product.thumbnailLarge.orEmpty(),
            thumbnail = product.thumbnailLarge.orEmpty(),
            imageLoader = imageLoader,
            cartService = this.cartService,
            imageOptions = imageOptions
        )
    }
}
