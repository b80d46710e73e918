/*
 * Satisfies PendingOrdersOverlayService by calling a remote-config use case that needs no real
 * input.
 */
package net.tornerel.hungrily.engine.services

import app.overlay.request.UnitValue
import app.service.PendingOrdersOverlayService
import app.service.result.UiEvent
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchPendingOrdersOverlaySettings

class HGPendingOrdersOverlayService @Inject constructor(val fetchPendingOrdersOverlaySettings: FetchPendingOrdersOverlaySettings) : PendingOrdersOverlayService {
    override suspend fun fetchPendingOrdersOverlaySettings(): UiEvent.VisibilityChanged {
        // UnitValue.UNIT fills the use case's parameter slot. Only the settings field of its
        // result is returned, as a visibility-change event.
        return fetchPendingOrdersOverlaySettings(UnitValue.UNIT).pendingOrdersOverlaySettings
    }
}
