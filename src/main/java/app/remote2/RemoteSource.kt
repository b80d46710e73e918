/*
 * Suspending contract for loading catering reservations, either by a query map or by id, and for
 * sending a create-or-update request that yields a result.
 */
package app.remote2

import app.packageimage.CreateCateringResult

interface RemoteSource {
    suspend fun fetchAll(params: Map<String, String>): List<app.packageimage.CateringReservation>
    suspend fun fetchById(id: Int): app.packageimage.CateringReservation
    suspend fun update(request: app.packageimage.CreateCateringRequest): CreateCateringResult
}
