package app.settings.raw

import app.json.JsonName

/**
 * Nullable, so callers must decide what null means apart from false.
 */
data class PendingOrdersViewRaw(
    @JsonName("pending_orders_view") val pendingOrdersView: Boolean?
)
