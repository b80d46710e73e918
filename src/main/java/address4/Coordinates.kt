/*
 * Holds a latitude and longitude pair, which the companion factory builds from nullable inputs or
 * rejects as null.
 */
package address4

data class Coordinates(@JvmField val latitude: Double, @JvmField val longitude: Double) {

    companion object CoordinatesFactory {

        // A missing or zero value counts as no coordinates
        fun create(latitude: Double?, longitude: Double?): Coordinates? {
            // For example, (14.5, 0.0) yields null because one axis is zero.
            return if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {
                Coordinates(latitude, longitude)
            } else {
                null
            }
        }
    }
}
