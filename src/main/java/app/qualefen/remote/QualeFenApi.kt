/*
 * Suspending contract that fetches or submits hours from an order manifest form and returns a send
 * result.
 */
package app.qualefen.remote

import app.order2.OrderManifestForm
import app.order2.SendOrderManifestResult

interface QualeFenApi {
    suspend fun fetchHours(
        qualeFenForm: OrderManifestForm
    ): SendOrderManifestResult

    suspend fun submitHours(
        qualeFenForm: OrderManifestForm
    ): SendOrderManifestResult
}
