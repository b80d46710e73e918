/*
 * Table-booking AccountDataSource that gets carousels, featured restaurants and TABLE-keyed
 * accounts from HGReservationService by casting the injected ReservationService on every call.
 */
package net.tornerel.module.reservations.home.strategy

import app.service.ReservationService

import javax.inject.Inject

import app.carousel.CarouselItem

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey
import net.tornerel.hungrily.engine.services.HGReservationService

import loading.AccountDataSource

class TableReservationLoadingStrategy @Inject constructor(
    private val reservationService: ReservationService
) : AccountDataSource {

    override suspend fun loadCarousels() = try {
        (reservationService as HGReservationService).fetchTableCarousels()
    } catch (ex: TornerelDataNotAvailableException) {
        // Missing table carousel data becomes an empty list; other exceptions propagate.
        emptyList()
    }

    override suspend fun loadFeatured(): List<CarouselItem> = try {
        (reservationService as HGReservationService).fetchFeaturedRestaurants()
    } catch (ex: TornerelDataNotAvailableException) {
        // Featured restaurants fall back the same way.
        emptyList()
    }

    /**
     * Subscription failures are not caught, so callers must handle them.
     */
    override suspend fun loadSubscriptions() =
        (reservationService as HGReservationService)
            .fetchAccountsForService(SubscriptionKey.TABLE)

}
