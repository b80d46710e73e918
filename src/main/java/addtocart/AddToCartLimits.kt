package addtocart

object AddToCartLimits {
    /** The most units of one line the quantity field takes. */
    const val MAX_QUANTITY_LIMIT = 999
}
