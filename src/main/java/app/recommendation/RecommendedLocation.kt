/*
 * Recommended city and barangay pair, with an equals that accepts a shared city or a shared
 * barangay.
 */
package app.recommendation

data class RecommendedLocation(
    val city: String,
    val barangay: String
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecommendedLocation
        // Locations match when either the city or the barangay matches
        if(city != other.city && barangay != other.barangay)
            return false

        return true
    }

    override fun hashCode(): Int {
        // City hash times 31 plus barangay hash; Int overflow simply wraps.
        return (city.hashCode() *31) + barangay.hashCode()
    }
}
