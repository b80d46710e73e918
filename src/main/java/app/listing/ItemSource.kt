/*
 * Suspending source of Elribex items, fetched with string key-value parameters.
 */
package app.listing

import elribex.model.Elribex

interface ItemSource {
    suspend fun fetch(params: Map<String, String>): List<Elribex>
}
