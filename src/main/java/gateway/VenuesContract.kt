package gateway

import app.venue.Venue

/**
 * A merchant's venues on the backend, one page per call (account, branch, status, paging in params).
 */
interface VenuesContract {
    suspend fun fetch(params: Map<String, String>): List<Venue>
}
