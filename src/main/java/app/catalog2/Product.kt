/*
 * Holds one catalog product with pricing, stock, category, display and timestamp fields, plus its
 * optional modifier groups; it satisfies Labeled through its id.
 */
package app.catalog2

import app.model2.Labeled

data class Product(
    val id: Int,
    val productId: Int?,
    val accountId: Int,
    val available: Boolean,
    val barcode: String?,
    val categoryIds: List<Int>,
    val contentQuantity: Int,
    val cost: Double,
    val max: Int?,
    val min: Int?,
    val name: String,
    val isOutOfStock: Boolean,
    val retailPrice: Double,
    val seq: Int?,
    val sku: String,
    val status: String,
    val tagList: String?,
    val thumbnail: String?,
    val thumbnailLarge: String?,
    val unitName: String?,
    val createdAt: String,
    val updatedAt: String,
    val description: String?,
    val categoryNames: List<String>,
    val oldRetailPrice: Double?,
    val isFavorite: Boolean,
    val coverPhoto: String?,
    val sellable: Boolean,
    val productModifiers: List<ProductModifier>?
) : Labeled {
    /**
     * The label is the row id as text, not productId or name, so a null productId never affects
     * it.
     */
    override val label: String
        get() = id.toString()
}
