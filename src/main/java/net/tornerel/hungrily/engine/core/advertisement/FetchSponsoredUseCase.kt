/*
 * Fetches active sponsored entries for this app page by page, merges them, keeps one per label
 * that has a photo URL, and wraps the first survivor as a carousel sponsored item. doWork simply
 * delegates to the private pager. A not-available error on a page only ends paging; other errors
 * propagate. An empty result at either filtering stage throws TornerelDataNotAvailableException.
 */
package net.tornerel.hungrily.engine.core.advertisement

import elribex.model.Elribex
import app.carousel.CarouselItem
import app.listing.ItemSource
import app.model2.Labeled
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchSponsoredUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource
): Interactor<FetchSponsoredUseCase.Response, UnitValue>(interactorHandler) {

    override suspend fun doWork(params: UnitValue): Response {
        return fetchSponsored()
    }

    private suspend fun fetchSponsored(): Response {
        // A set, so items equal to ones already collected from earlier pages are stored once.
        val set2 = mutableSetOf<Labeled>()

        // Loop to fetch multiple pages of data
        var pageNumber = 0
        while (true) {
            // Incremented before the request, so the first page requested is 1.
            pageNumber++

            // A page without data counts as an empty page
            val overlays2 = try {
                gateway.fetch(RequestParameterHelper().run {
                    setStatus("active")
                    addParameter("app", "hungrily")
                    addParameter("ad_type", "SA1")
                    setPage(pageNumber)
                    parameters
                })
            } catch (e: Exception) {
                // Only data-not-available becomes an empty page, which ends the loop; any other
                // exception escapes doWork.
                if (e is TornerelDataNotAvailableException) arrayListOf<Labeled>()
                else throw e
            }

            // Add fetched items to the set
            set2.addAll(overlays2)

            // Exit the loop if there is no more data or the data size is not 20 items
            if (overlays2.isEmpty() || overlays2.size != 20) break
        }

        // Every collected item is cast to Elribex, so a non-Elribex item throws
        // ClassCastException; distinctBy keeps the first entry per label in set iteration order.
        val overlays: List<Elribex> = set2.map { it as Elribex }
            .distinctBy { it.label }
            .also {
                // This runs before the photo filter, so it fires only when nothing was fetched;
                // ifEmpty below covers the case where every entry lacks a photo URL.
                if (it.isEmpty()) throw TornerelDataNotAvailableException(
                    "No data found for type ${Elribex::class.java.simpleName}"
                )
            }
            .filter { it.photo.url != null }
            .ifEmpty {
                throw TornerelDataNotAvailableException(
                    "No data found for type ${Elribex::class.java.simpleName}"
                )
            }

        // Only the first surviving entry is used; the !! holds because entries with a null URL
        // were filtered out.
        return Response(
            overlays.map { sponsored ->
                CarouselItem.SponsoredItem(sponsored.photo.url!!, sponsored.actionValue)
            }.first()
        )
    }

    data class Response(
        val sponsored: CarouselItem.SponsoredItem
    )
}
