/*
 * Collects featured-restaurant ads from the paged item source and turns them into carousel items
 * ordered by their seq value. Pages are fetched until one is short or empty, and entries with a
 * repeated label are dropped. Only entries with a photo URL are sorted and mapped to Restaurant
 * items holding the URL and account name. An empty list at either check raises
 * TornerelDataNotAvailableException.
 */
package net.tornerel.hungrily.engine.core.advertisement

import elribex.model.Elribex
import advertisement.OrderedSets
import app.carousel.CarouselItem
import app.listing.ItemSource
import app.model2.Labeled
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchFeaturedRestaurantsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource
) : Interactor<FetchFeaturedRestaurantsUseCase.Response, UnitValue>(interactorHandler) {

    companion object {}

    override suspend fun doWork(request: UnitValue): Response {
        return fetchFeaturedRestaurants()
    }

    private suspend fun fetchFeaturedRestaurants(): Response {
        var allFeaturedRestaurantItems = OrderedSets.newOrderedSet<Labeled>()

        // Pages hold up to 20 items; stop at the first empty or short page
        var page = 0
        // The loop starts at page 1 and continues only while a page returns exactly 20 items; a
        // failed request counts as an empty page and stops it.
        do {
            page++

            val featuredRestaurantItems = try {
                val parameters = RequestParameterHelper().apply {
                    setStatus("active")
                    addParameter("app", "hungrily")
                    addParameter("ad_type", "FR1")
                    setPage(page)
                }

                gateway.fetch(parameters.parameters)
            } catch (e: TornerelDataNotAvailableException) {
                listOf<Labeled>()
            }

            featuredRestaurantItems.forEach {
                allFeaturedRestaurantItems.add(it)
            }
        } while (featuredRestaurantItems.isNotEmpty() && featuredRestaurantItems.size == 20)

        // The first entry seen for each label wins.
        val featuredRestaurants = allFeaturedRestaurantItems.toList()
            .distinctBy { (it as Elribex).label }

        if (featuredRestaurants.isEmpty()) {
            throw TornerelDataNotAvailableException("No data found for type ${Elribex::class.java.simpleName}")
        }

        // Entries with a null seq sort first and the rest by ascending seq, so seq values 3, null,
        // 1 come out as null, 1, 3.
        val filteredRestaurants = (featuredRestaurants.filter { elribex ->
            (elribex as Elribex).photo.url != null
        } as List<Elribex>).sortedWith(
            RestaurantComparator(
                nullsFirst(naturalOrder())
            )
        ).map {
            CarouselItem.Restaurant(it.photo.url!!, it.accountName)
        }

        // Reached when every fetched entry lacked a photo URL.
        if (filteredRestaurants.isEmpty()) {
            throw TornerelDataNotAvailableException("No Featured Restos")
        }
        return Response(filteredRestaurants)
    }

    class RestaurantComparator(
        private val comparator: Comparator<Int?>
    ) : Comparator<Elribex> {
        override fun compare(o1: Elribex, o2: Elribex): Int {
            return comparator.compare(o1.seq, o2.seq)
        }
    }

    data class Response(val featureRestos: List<CarouselItem.Restaurant>)
}
