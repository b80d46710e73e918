/*
 * Loads catering carousels, featured packages and catering-keyed accounts for AccountDataSource by
 * casting the injected ReservationService to HGReservationService on each call, which throws
 * ClassCastException for any other implementation.
 */
package net.tornerel.module.reservations.home.strategy

import app.service.ReservationService

import javax.inject.Inject

import app.carousel.CarouselItem

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey
import net.tornerel.hungrily.engine.services.HGReservationService

import loading.AccountDataSource

class CateringReservationLoadingStrategy @Inject constructor(
    private val reservationService: ReservationService
) : AccountDataSource {

    override suspend fun loadCarousels() = try {
        (reservationService as HGReservationService).fetchCateringCarousels()
    } catch (ex: TornerelDataNotAvailableException) {
        // Only a data-not-available error becomes an empty list; other exceptions propagate.
        emptyList()
    }

    override suspend fun loadFeatured(): List<CarouselItem> = try {
        (reservationService as HGReservationService).fetchFeaturedCateringPackages()
    } catch (ex: TornerelDataNotAvailableException) {
        emptyList()
    }

    /**
     * Unlike the two loads above, failures here are not caught.
     */
    override suspend fun loadSubscriptions() =
        (reservationService as HGReservationService)
            .fetchAccountsForService(SubscriptionKey.CATERING)

}
