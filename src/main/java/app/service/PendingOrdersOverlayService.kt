/*
 * Reads the pending-orders overlay settings back as one UiEvent.VisibilityChanged.
 */
package app.service

import app.service.result.UiEvent

interface PendingOrdersOverlayService {
    suspend fun fetchPendingOrdersOverlaySettings(): UiEvent.VisibilityChanged
}
