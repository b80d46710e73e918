/*
 * Immutable value holding what a reservation form shows: names, texts, logo and banner URLs,
 * occasions, optional images, location, open flag and a capacity range.
 */
package reservation

import address4.Coordinates
import app.merchant2.DeliveryEstimate
import app.occasion.Occasion

/**
 * Data-class equality compares all fifteen fields, so two details differing only in isOpen are
 * unequal.
 */
data class ReservationFormDetails(
    val name: String,
    val reservationName: String,
    val description: String,
    val preparationTime: DeliveryEstimate,
    val address: String,
    val logoUrl: String,
    val bannerUrl: String,
    val occasions: List<Occasion>,
    val images: List<ReservationImage>?,
    val minCapacity: Int,
    val maxCapacity: Int,
    val additionalInfo: String?,
    val coordinates: Coordinates?,
    val isOpen: Boolean,
    val shortDescription: String
)
