/*
 * Collects active carousel entries for this app across pages, dedupes them by label, drops those
 * without a photo URL, and turns the rest into Link and Banner promo items returned in comparator
 * order. Paging and per-page error handling match the sponsored fetch. Unlike that flow, no check
 * follows the photo filter; an empty outcome is caught only after the promo items are built and
 * sorted.
 */
package net.tornerel.hungrily.engine.core.advertisement

import elribex.model.Elribex
import app.carousel.CarouselItem
import app.listing.ItemSource
import app.model2.Labeled
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import strings.StringUtils
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchTableCarouselsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource
): Interactor<FetchTableCarouselsUseCase.Response, UnitValue>(interactorHandler) {

    override suspend fun doWork(params: UnitValue): Response {
        return fetchCarousels()
    }

    private suspend fun fetchCarousels(): Response {
        val set2 = mutableSetOf<Labeled>()

        // Loop to fetch multiple pages of data
        var pageNumber = 0
        while (true) {
            // Paging continues while pages hold exactly 20 items: pages of 20, 20 and 7 make three
            // requests and stop after page 3.
            pageNumber++

            // A page without data counts as an empty page
            val overlays2 = try {
                gateway.fetch(RequestParameterHelper().run {
                    setStatus("active")
                    addParameter("app", "hungrily")
                    addParameter("ad_type", "C2")
                    setPage(pageNumber)
                    parameters
                })
            } catch (e: Exception) {
                if (e is TornerelDataNotAvailableException) arrayListOf<Labeled>()
                else throw e
            }

            // Add fetched items to the set
            set2.addAll(overlays2)

            // Exit the loop if there is no more data or the data size is not 20 items
            if (overlays2.isEmpty() || overlays2.size != 20) break
        }

        // Any non-Elribex item fails the cast; the emptiness check precedes the photo filter, so
        // it only rejects a fetch that returned nothing.
        val overlays: List<Elribex> = set2.map { it as Elribex }
            .distinctBy { it.label }
            .also {
                if (it.isEmpty()) throw TornerelDataNotAvailableException(
                    "No data found for type ${Elribex::class.java.simpleName}"
                )
            }
            .filter { it.photo.url != null }

        // Links are added before banners, but this order is replaced by the sort on return.
        val mutableList = mutableListOf<CarouselItem.PromoItem>()

        // Link
        run link@ {
            val filterType = "link"

            // An entry becomes a Link only if its action is non-blank, its actionValue is non-null
            // and non-empty, and its action equals "link"; entries with any other non-blank action
            // are dropped. The !! calls hold because of these filters and the photo filter.
            mutableList.addAll(overlays.filter { !StringUtils.isBlank(it.action) }
                .filter { !it.actionValue.isNullOrEmpty() }
                .filter { it.action == filterType }
                .map {
                    CarouselItem.PromoItem.Link(it.photo.url!!, it.seq, it.description, it.actionValue!!)
                })
        }

        // Banner
        run banner@ {
            // Every entry with a blank action becomes a Banner, whatever its actionValue.
            mutableList.addAll(overlays.filter { StringUtils.isBlank(it.action) }.map {
                CarouselItem.PromoItem.Banner(it.photo.url!!, it.seq)
            })
        }

        return Response(
            carousels = mutableList
                .sortedWith(CarouselComparator(nullsFirst(naturalOrder())))
                .also {
                    // Checks mutableList, which holds the same elements as the sorted copy, so
                    // when no entry qualified as a Link or Banner this throws instead of returning
                    // an empty list.
                    if (mutableList.isEmpty()) {
                        throw TornerelDataNotAvailableException("No Table Carousels")
                    }
                }
        )
    }

    data class Response(val carousels: List<CarouselItem.PromoItem>)
}
