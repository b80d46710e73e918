/*
 * Collects every active address page by page, keeps one entry per label, and replaces the store's
 * contents with the result. fetchAddresses builds each page request with RequestParameterHelper,
 * then clears the store and writes each kept address. When nothing is found, the store is still
 * cleared and TornerelDataNotAvailableException reaches the caller.
 */
package net.tornerel.hungrily.engine.core.address.domain

import address2.Address as Address2
import app.model2.Labeled
import app.overlay.request.UnitValue
import app.repository.ItemStore
import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import javax.inject.Inject

class FetchAddressesUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: ItemStore
) : Interactor<FetchAddressesUseCase.Response, UnitValue>(interactorHandler) {
    override suspend fun run(value: UnitValue): Response {
        return fetchAddresses()
    }

    suspend fun fetchAddresses(): Response {
        try {
            val albums = mutableSetOf<Labeled>()
            // Starts at 0 because the pre-increment in the request makes the first requested page
            // 1.
            var page = 0

            // Keep requesting pages until one comes back empty or short
            do {
                val items = try {
                    gateway.fetch(
                        RequestParameterHelper()
                            .also {
                                it.status("active")
                                it.page(++page)
                            }
                            .parameters
                    )
                } catch (t: Exception) {
                    // A data-not-available page counts as empty and ends the loop. Any other
                    // exception propagates at once and leaves the store unchanged.
                    if (t is TornerelDataNotAvailableException) mutableListOf<Labeled>() else throw t
                }
                // Pages of 20, 20 and 7 items cause three requests and 47 collected items. A full
                // page of 20 always triggers one more request.
                albums.addAll(items)
            } while (items.isNotEmpty() && items.size == 20)

            // Grouping by label keeps only the first item seen for each label, in first-seen
            // order.
            val cleanProducts = albums.toList()
                .groupBy { it.label }
                .mapNotNull { it.value.firstOrNull() }

            if(cleanProducts.isEmpty()) throw TornerelDataNotAvailableException("No data found for type ${Address2::class.java.simpleName}")

            gateway.clear()
            cleanProducts.forEach { gateway.updateItem(it as Address2) }

            @Suppress("UNCHECKED_CAST")
            return Response(cleanProducts as List<Address2>)
        } catch (t: TornerelDataNotAvailableException) {
            gateway.clear()
            throw t
        }
    }

    data class Response(val addresses: List<Address2>)

    companion object {}
}
