/*
 * Maps catering packages or venues one to one, in order, into Reservation rows with id, account,
 * branch, name, images and tags; only the image list read differs between the two.
 */
package net.tornerel.module.reservations.list

import app.packageimage.CateringPackage
import app.reservations.timeduration.Reservation
import app.venue.Venue
import reservation.ReservationImage

/**
 * Turns a merchant's catering packages or venues into the list's rows.
 */
object ReservationListMapper {
    /**
     * An empty list gives an empty list.
     */
    fun mapCateringPackages(packages: List<CateringPackage>): List<Reservation> = packages.map {
        Reservation(it.id, it.accountId, it.branchId, it.name,
            it.packageImage.map { image -> ReservationImage(image.id, image.url) }, it.tagList)
    }

    fun mapVenues(venues: List<Venue>): List<Reservation> = venues.map {
        Reservation(it.id, it.accountId, it.branchId, it.name,
            it.venueImages.map { image -> ReservationImage(image.id, image.url) }, it.tagList)
    }
}
