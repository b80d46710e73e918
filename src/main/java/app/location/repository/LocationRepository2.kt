package app.location.repository

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import app.service.result.UiEvent

/**
 * Only fetchConfig and fetchBalance declare TornerelDataNotAvailableException, so Java callers must
 * catch it for just those two.
 */
interface LocationRepository2 {
    @Throws(TornerelDataNotAvailableException::class)
    suspend fun fetchConfig(): UiEvent.VersionChecked
    suspend fun fetchSettings(): UiEvent.VisibilityChanged
    suspend fun fetchSummary(): UiEvent.SupportContactRequested
    suspend fun fetchDetails(): UiEvent.FlagsChanged
    suspend fun fetchHistory(): UiEvent.NotificationsToggled
    suspend fun fetchProfile(): UiEvent.DimensionsChanged
    @Throws(TornerelDataNotAvailableException::class)
    suspend fun fetchBalance(): UiEvent.ContentLoaded
}
