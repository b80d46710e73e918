package reservation.factory

import loading.AccountDataSource
import net.tornerel.hungrily.feature.shared.navigation.ReservationType

/**
 * Picks the reservation home's loading strategy for its type. The graph passes the venue,
 * catering and table strategies in this order.
 */
class ReservationHomePresenterFactory(
    private val venueStrategy: AccountDataSource,
    private val cateringStrategy: AccountDataSource,
    private val tableStrategy: AccountDataSource,
) {
    fun create(type: ReservationType): AccountDataSource = when (type) {
        ReservationType.TABLE -> tableStrategy
        ReservationType.VENUE -> venueStrategy
        ReservationType.CATERING -> cateringStrategy
    }
}
