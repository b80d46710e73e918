/*
 * Pairs an image id with its URL; equality compares both fields.
 */
package reservation

data class ReservationImage(
    val id: Int,
    val url: String,
)
