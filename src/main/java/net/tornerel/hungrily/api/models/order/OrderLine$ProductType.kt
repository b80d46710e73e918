/*
 * The kinds of order line: a product, a unit or an add-on.
 */
package net.tornerel.hungrily.api.models.order

enum class `OrderLine$ProductType` {
    PRODUCT,
    UNIT,
    ADDON
}
