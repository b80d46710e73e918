/*
 * Recommended catering entry whose equality and hash rest only on the service name.
 */
package app.recommendation

data class RecommendedCatering(
    var province: String,
    var city: String,
    val cateringServiceName: String,
    val businessAddress: String?
) {

    /**
     * Province, city and address are ignored, so the same name listed under two cities compares
     * equal and collapses in a set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecommendedCatering
        if(cateringServiceName != other.cateringServiceName)
            return false

        return true
    }

    override fun hashCode(): Int {
        return cateringServiceName.hashCode()
    }


}
