/*
 * Builds the must-try carousel from active MT1 advertisements. It pages through the item source
 * and keeps the first ad for each label. Ads with no photo URL are dropped, and product and
 * restaurant actions become carousel items sorted by seq. Everything runs inside one doWork call,
 * and no state is kept between calls. An empty result after the label step or after mapping ends
 * in TornerelDataNotAvailableException.
 */
package net.tornerel.hungrily.engine.core.advertisement

import elribex.model.Elribex
import advertisement.OrderedSets
import app.carousel.CarouselItem
import javax.inject.Inject
import app.listing.ItemSource
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import app.request.RequestCallbacks

class FetchMustTryUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource
) : Interactor<FetchMustTryUseCase.Response, Unit>(interactorHandler) {

    override suspend fun doWork(params: Unit): Response {
        return fetchMustTry()
    }

    private suspend fun fetchMustTry(): Response {
        val outputSet = OrderedSets.newOrderedSet<Elribex>()
        var page = 0

        do {
            // Incrementing before the request means the first page requested is 1.
            page++
            val adflacks = try {
                gateway.fetch(RequestParameterHelper().apply {
                    setStatus("active")
                    addParam("app", "hungrily")
                    addParam("ad_type", "MT1")
                    setPage(page)
                }.params)
            } catch (e: Exception) {
                // A data-not-available failure counts as an empty page, so it ends the loop. Any
                // other exception propagates out of doWork.
                when (e) {
                    is TornerelDataNotAvailableException -> emptyList()
                    else -> throw e
                }
            }
            outputSet.addAll(adflacks.map { (it as Elribex) })
            // A page with fewer than 20 items is the last one
            if (adflacks.isEmpty() || adflacks.size != 20) break
        } while (true)

        // distinctBy keeps the first ad seen for each label, so an earlier page wins over a later
        // duplicate.
        val adflacksList = outputSet.toList()
            .distinctBy { s -> s.label }
            .takeIf { !it.isNullOrEmpty() }
            ?: throw TornerelDataNotAvailableException("No data found for type ${Elribex::class.java.simpleName}")

        val withImages = adflacksList.filter { ad ->
            ad.photo.url != null
        }

        val mustTry = mutableListOf<CarouselItem.MustTry>()

        // Products need a non-empty actionValue, which becomes the title. The two filters make the
        // non-null assertions hold.
        mustTry.addAll(
            withImages.filter { it.action == "product" }.filter { ad ->
                ad.actionValue?.isNotEmpty() == true
            }
                .map { ad ->
                    CarouselItem.MustTry.Product(
                        imageUrl = ad.photo.url!!,
                        seq = ad.seq,
                        accountName = ad.accountName,
                        title = ad.actionValue!!
                    )
                })

        // Restaurants are taken with no actionValue check. Ads whose action is neither value are
        // dropped.
        mustTry.addAll(
            withImages.filter { it.action == "restaurant" }.map { ad ->
                CarouselItem.MustTry.Restaurant(
                    imageUrl = ad.photo.url!!,
                    seq = ad.seq,
                    accountName = ad.accountName
                )
            })

        // Null seq values sort first, so seqs null, 3, 1 come out as null, 1, 3. The sort is
        // stable, so on equal seq products stay ahead of restaurants.
        val compareByOS = nullsFirst<Int>(naturalOrder())
        if (mustTry.isEmpty()) throw TornerelDataNotAvailableException("No must try")
        val sortedMustTry = mustTry.sortedWith(MustTryComparator(compareByOS))

        return Response(sortedMustTry)
    }

    /**
     * Compares two items by casting each item's seq to T and passing both to the wrapped
     * comparator.
     */
    class MustTryComparator<T>(private val comparator: Comparator<in T>) : Comparator<CarouselItem.MustTry> {
        override fun compare(o1: CarouselItem.MustTry, o2: CarouselItem.MustTry) =
            comparator.compare(o1.seq as T, o2.seq as T)
    }

    data class Response(
        val advertisements: List<CarouselItem.MustTry>
    )

    companion object {}
}
