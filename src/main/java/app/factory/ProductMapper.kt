/*
 * Converts a deserialized ProductRaw, including its nested modifiers and options, into the catalog
 * Product model in one pass. Most fields are copied unchanged, while nullable lists, the quantity
 * bounds, the favourite flag and string prices get defaults or conversions. Modifier data is
 * denormalised onto each option, so every ModifierOption carries its parent modifier's id, name
 * and min/max requirement.
 */
package app.factory

import app.catalog2.ModifierOption
import app.catalog2.Product
import app.catalog2.ProductModifier

/**
 * Maps raw product responses to [Product] models.
 */
object ProductMapper {
    /**
     * Reads every raw field into a local, then passes them by name to the Product constructor; no
     * validation is done, and a missing modifier list stays null rather than becoming empty.
     */
    fun toProduct(productRaw: ProductRaw): Product {
        val id = productRaw.id
        val productId = productRaw.productId
        val accountId = productRaw.accountId
        val available = productRaw.available
        val barcode = productRaw.barcode
        val categoryIds = productRaw.categoryIds ?: emptyList<Int>()
        val contentQuantity = productRaw.contentQuantity
        val cost = productRaw.cost
        // Truncates a fractional max toward zero, so 2.9 becomes 2; a null max stays null, which
        // QuantityLimits.hasMaxQuantity reads as having no max.
        val max = productRaw.max?.toInt()
        // A null min defaults to 1, so the min passed on is never null from this mapper; a raw 0.5
        // would truncate to 0.
        val min = productRaw.min?.toInt() ?: 1
        val name = productRaw.name
        val outOfStock = productRaw.outOfStock
        val retailPrice = productRaw.retailPrice
        val sequence = productRaw.seq
        val sku = productRaw.sku
        val status = productRaw.status
        // Flattens tags into one comma-separated string, so ["vegan", "new"] becomes "vegan,new";
        // a null list stays null.
        val tagList: String? = productRaw.tagList?.joinToString(",")
        // The small and large URLs both come from thumbnail_versions, and either is null when the
        // versions object or that size is missing.
        val thumbnail = productRaw.thumbnails?.thumbnail?.url
        val thumbnailLarge = productRaw.thumbnails?.large?.url
        val unitName = productRaw.unitName
        val createdAt = productRaw.createdAt
        val updatedAt = productRaw.updatedAt
        val description = productRaw.description
        // A null category name list becomes an empty ArrayList, matching the empty default for
        // categoryIds.
        val categoryNames = productRaw.categoryNames ?: ArrayList()
        val oldRetailPrice = productRaw.oldRetailPrice
        // An absent favorited flag is treated as not favourite.
        val isFavorite = productRaw.favorited ?: false
        // The cover photo reuses the same large thumbnail URL as thumbnailLarge.
        val coverPhoto = productRaw.thumbnails?.large?.url
        val sellable = productRaw.sellable

        // Null mods yield null modifiers rather than an empty list; the trailing toList copies the
        // mapped list.
        val modifiers: List<ProductModifier>? = productRaw.productModifier?.map { mod ->
            val options = mod.optionRaw.map { opt ->
                val optionPrice = opt.price.toDoubleOrNull()
                val linkedProduct = opt.linkedProductRaw

                // Each option copies its parent modifier's id, name and min/max requirement; a
                // price of "1.50" becomes 1.5, while one that does not parse, such as "abc",
                // becomes 0.0.
                ModifierOption(
                    id = opt.id,
                    modifierId = mod.id,
                    modifierName = mod.name,
                    optionName = opt.name,
                    price = optionPrice ?: 0.0,
                    sequence = opt.sequence,
                    min = mod.minRequirement,
                    max = mod.maxRequirement,
                    code = opt.code,
                    isAvailable = opt.isAvailable,
                    linkedProduct = linkedProduct?.let {
                        ModifierOption.LinkedProduct(
                            id = it.id,
                            name = it.name,
                            retailPrice =  it.retailPrice.toDoubleOrNull() ?: 0.0
                        )
                    }
                )
            }.toMutableList()

            // Modifiers and options keep the response order; sequence is copied but not used for
            // sorting.
            ProductModifier(
                id = mod.id,
                name = mod.name,
                requirementText = mod.requirementText,
                minRequirement = mod.minRequirement,
                maxRequirement = mod.maxRequirement,
                description = mod.description,
                sequence = mod.sequence,
                modifierOptions = options
            )
        }?.toList()

        // Nullable raw fields that get no default above, such as barcode, seq, unitName,
        // description, oldRetailPrice and productId, pass through as null when absent.
        val product = Product(
            id = id,
            productId = productId,
            accountId = accountId,
            available = available,
            barcode = barcode,
            categoryIds = categoryIds,
            contentQuantity = contentQuantity,
            cost = cost,
            max = max,
            min = min,
            name = name,
            isOutOfStock = outOfStock,
            retailPrice = retailPrice,
            seq = sequence,
            sku = sku,
            status = status,
            tagList = tagList,
            thumbnail = thumbnail,
            thumbnailLarge = thumbnailLarge,
            unitName = unitName,
            createdAt = createdAt,
            updatedAt = updatedAt,
            description = description,
            categoryNames = categoryNames,
            oldRetailPrice = oldRetailPrice,
            isFavorite = isFavorite,
            coverPhoto = coverPhoto,
            sellable = sellable,
            productModifiers = modifiers
        )
        return product
    }
}
