/*
 * Bundles the reservation home page's dependencies into one holder, so they arrive through a
 * single injected constructor instead of separately.
 */
package reservation.home

import app.errors.ScopeHolder
import app.eventbus.EventRegistry
import app.service.BooleanFlagStore
import app.service.MerchantService
import app.service.ReservationService
import service.ServiceAreaService
import app.service.SlackService
import reservation.factory.ReservationHomePresenterFactory
import javax.inject.Inject

/**
 * Each public val exposes one injected instance for the page's code to read.
 */
class ReservationHomeServices @Inject constructor(
    val coroutineScopeProvider: ScopeHolder,
    val factory: ReservationHomePresenterFactory,
    val sessionService: BooleanFlagStore,
    val merchantService: MerchantService,
    val slackService: SlackService,
    val serviceAreaService: ServiceAreaService,
    val reservationService: ReservationService,
    val eventBusSubscriber: EventRegistry,
)
