/*
 * Suspending remote calls: list branches from query parameters, fetch one by id, and submit a
 * request that returns an Int.
 */
package app.repository3

import app.venue.CreateNorraRioRequest
import app.venue.NorraRio

interface RemoteDataSource {
    suspend fun fetchBranches(params: Map<String, String>): List<NorraRio>
    suspend fun fetchBranch(branchId: Int): NorraRio
    suspend fun submitReservation(request: CreateNorraRioRequest): Int
}
