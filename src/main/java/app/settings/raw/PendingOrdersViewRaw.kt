/*
 * Gson model for the nullable pending_orders_view flag, left null when the key is missing.
 */
package app.settings.raw

import com.google.gson.annotations.SerializedName

data class PendingOrdersViewRaw(
    @SerializedName("pending_orders_view") val pendingOrdersView: Boolean?
)
