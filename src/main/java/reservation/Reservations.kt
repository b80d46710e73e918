/*
 * Splits reservations into upcoming and past lists of CateringServiceModel entries.
 */
package reservation

data class Reservations(
    val upcoming: List<CateringServiceModel>,
    val past: List<CateringServiceModel>
)
