/*
 * Recommended venue identified only by its establishment name; province and city never affect
 * equals or hashCode.
 */
package app.recommendation

data class RecommendedVenue(
    val province: String,
    val city: String,
    val establishment: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecommendedVenue
        if(establishment != other.establishment)
            return false

        return true
    }

    override fun hashCode(): Int {
        return establishment.hashCode()
    }

}
