/*
 * Recommended product tied to an establishment, compared by product name and establishment only.
 */
package app.recommendation

data class RecommendedProduct(
    val productName: String,
    val establishment: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecommendedProduct
        // Products match when either the name or the establishment matches
        if(productName != other.productName && establishment != other.establishment)
            // Example: ("X","A") equals ("X","B") because the names match, while ("X","A") and
            // ("Y","B") reach this return.
            return false

        return true
    }

    override fun hashCode(): Int {
        // City-style mix: productName hash times 31 plus establishment hash.
        return ((productName.hashCode() *31) + establishment.hashCode())
    }

}
