/*
 * Holds one reservation with its account, branch, name, optional image list and tags.
 */
package app.reservations.timeduration

import reservation.ReservationImage

data class Reservation(
    var id: Int,
    var accountId: Int,
    var branchId: Int,
    var name: String,
    var images: List<ReservationImage>?,
    var tags: List<String>
)
