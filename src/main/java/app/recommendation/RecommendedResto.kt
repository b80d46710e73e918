/*
 * Recommended restaurant with its location; province and city never take part in equality or
 * hashing.
 */
package app.recommendation

data class RecommendedResto(
    val provinceName: String,
    val cityName: String,
    val restoName: String,
    val favoriteItem: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecommendedResto
        // Restos match when either the name or the favorite item matches
        if(restoName != other.restoName && favoriteItem != other.favoriteItem)
            // Example: two entries with the same restoName in different provinces skip this return
            // and compare equal.
            return false

        return true
    }

    override fun hashCode(): Int {
        return (restoName.hashCode() *31) + favoriteItem.hashCode()
    }
}
