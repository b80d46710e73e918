/*
 * Declares seven suspending reads that take no arguments; each returns a specific UiEvent subtype
 * rather than a raw value, and implementations decide where the data comes from. The @Throws
 * annotations affect only Java callers, because Kotlin has no checked exceptions and does not
 * force its own callers to catch anything.
 */
package app.location.repository

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import app.service.result.UiEvent

/**
 * Only fetchMinimumAppVersion and loadQuote declare TornerelDataNotAvailableException, so Java callers must
 * catch it for just those two.
 */
interface LocationRepository2 {
    @Throws(TornerelDataNotAvailableException::class)
    suspend fun fetchMinimumAppVersion(): UiEvent.VersionChecked
    suspend fun fetchPendingOrdersOverlaySettings(): UiEvent.VisibilityChanged
    suspend fun fetchSupportDetails(): UiEvent.SupportContactRequested
    suspend fun fetchPaymentMethodSettings(): UiEvent.FlagsChanged
    suspend fun isFreeForNewCustomer(): UiEvent.NotificationsToggled
    suspend fun fetchDeliveryTime(): UiEvent.DimensionsChanged
    @Throws(TornerelDataNotAvailableException::class)
    suspend fun loadQuote(): UiEvent.ContentLoaded
}
