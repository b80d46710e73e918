/*
 * Venue AccountDataSource in which carousels, featured venues and VENUE-keyed accounts all come
 * from the injected ReservationService, cast to HGReservationService on each call so that any
 * other implementation raises ClassCastException.
 */
package net.tornerel.module.reservations.home.strategy

import app.service.ReservationService

import javax.inject.Inject

import app.carousel.CarouselItem

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey
import net.tornerel.hungrily.engine.services.HGReservationService

import loading.AccountDataSource

class NorraRioLoadingStrategy @Inject constructor(
    private val reservationService: ReservationService
) : AccountDataSource {

    /**
     * Only TornerelDataNotAvailableException becomes an empty list; anything else propagates.
     */
    override suspend fun loadCarousels() = try {
        (reservationService as HGReservationService).fetchVenueCarousels()
    } catch (ex: TornerelDataNotAvailableException) {
        emptyList()
    }

    override suspend fun loadFeatured(): List<CarouselItem> = try {
        (reservationService as HGReservationService).fetchFeaturedVenues()
    } catch (ex: TornerelDataNotAvailableException) {
        // This uses the same fallback as loadCarousels, so a missing featured-venue feed becomes
        // an empty list.
        emptyList()
    }

    /**
     * There is no try here, so a data-not-available error from account fetching reaches the
     * caller, unlike the two loads above.
     */
    override suspend fun loadSubscriptions() =
        (reservationService as HGReservationService)
            .fetchAccountsForService(SubscriptionKey.VENUE)

}
