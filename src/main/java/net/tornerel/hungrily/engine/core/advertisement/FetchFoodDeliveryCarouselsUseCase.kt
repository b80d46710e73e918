/*
 * Pages through the item source for active "C1" ads for the "hungrily" app, collecting results
 * until a short page arrives. It then keeps one ad per label and turns each ad that has a photo
 * URL into a banner item chosen by its action string. The banners are returned sorted. doWork and
 * run share no state between calls, so each call refetches every page from the first.
 */
package net.tornerel.hungrily.engine.core.advertisement

import elribex.model.Elribex
import app.request.RequestCallbacks
import app.model2.Labeled
import javax.inject.Inject
import app.listing.ItemSource
import app.carousel.CarouselItem
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import app.overlay.request.UnitValue
import strings.StringUtils

/**
 * Builds the banner carousel list from every page of active "C1" ads. It throws
 * TornerelDataNotAvailableException when nothing usable remains.
 */
class FetchFoodDeliveryCarouselsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource
) : Interactor<FetchFoodDeliveryCarouselsUseCase.Response, UnitValue>(interactorHandler) {

    data class Response(
        val foodDeliveryCarousels: List<CarouselItem.BannerItem>
    )

    /**
     * The UnitValue parameter is ignored; the work is the same as calling run directly.
     */
    override suspend fun doWork(params: UnitValue): Response {
        return run()
    }

    suspend fun run(): Response {
        // Incremented before each request, so the first page asked for is 1, not 0.
        var startIndex = 0
        // A set, so an item returned on two pages is kept once when the two copies are equal.
        val elribexSource = mutableSetOf<Labeled>()

        while (true) {
            val result = try {
                ++startIndex

                val parameter = RequestParameterHelper()
                parameter.setStatus("active")
                parameter.addParameter("app", "hungrily")
                parameter.addParameter("ad_type", "C1")
                parameter.setPage(startIndex)

                gateway.fetch(parameter.params)
            } catch (e: TornerelDataNotAvailableException) {
                emptyList<Labeled>()
            }

            elribexSource.addAll(result)

            // Paging continues only while a page holds exactly 20 items. For example, pages of 20,
            // 20 and 7 items make three requests and collect 47 items before the label dedup.
            if (result.isEmpty() || result.size != 20) {
                break
            }
        }

        // distinctBy keeps the first item seen for each label, in page order, and the result is
        // treated as a list of Elribex.
        val adflacks = elribexSource.toList().distinctBy { it.label } as List<Elribex>

        // This check runs before any filtering; if the filters below drop every ad, the empty
        // check further down reports it instead.
        if (adflacks.isEmpty()) {
            throw TornerelDataNotAvailableException("No data found for type ${Elribex::class.java.simpleName}")
        }

        // Every banner built below reads the photo URL with !!, which holds because of this
        // filter.
        val adflacksWithUrlPhoto = adflacks.filter { it.photo.url != null }

        val filterPhoto = adflacksWithUrlPhoto.filter {
            StringUtils.isEmpty(it.action).not()
        }

        // [Product]
        val productAction = filterPhoto.filter {
            // Product, link, play-store and venue ads also need a non-empty actionValue, since
            // their banners read it with !!. Restaurant ads skip this check because they read
            // accountName instead.
            it.actionValue.isNullOrEmpty().not()
        }
        val productActionFiltered = productAction.filter { it.action == "product" }

        // [Restaurant]
        val restaurantActionFiltered =
            filterPhoto.filter { it.action == "restaurant" }

        // [Link]
        val linkAction = filterPhoto.filter {
            it.actionValue.isNullOrEmpty().not()
        }
        val linkActionFiltered = linkAction.filter { it.action == "link" }

        // [Google play]
        val gPlayAction = filterPhoto.filter {
            it.actionValue.isNullOrEmpty().not()
        }
        val gPlayFiltered = gPlayAction.filter { it.action == "play_store" }

        // [Venue]
        val venueAction = filterPhoto.filter {
            it.actionValue.isNullOrEmpty().not()
        }
        val venueFiltered = venueAction.filter { it.action == "venue" }

        // [CategoryList]
        val landingValueFiltered = adflacksWithUrlPhoto.filter {
            // Ads with a photo URL but an empty action become category banners, which carry only
            // the URL and position.
            StringUtils.isEmpty(it.action)
        }

        // Groups are appended in a fixed order: product, restaurant, link, play store, venue, then
        // category. The final sort decides the order that is returned.
        val foodDeliveryCarousels = ArrayList<CarouselItem.BannerItem>()

        foodDeliveryCarousels.addAll(
            productActionFiltered.map {
                CarouselItem.BannerItem
                    .ProductCarousel(
                        url = it.photo.url!!,
                        position = it.seq,
                        label = it.description,
                        restaurantName = it.accountName,
                        productId = it.actionValue!!
                    )
            }
        )

        foodDeliveryCarousels.addAll(
            restaurantActionFiltered.map {
                // The restaurant id is taken from accountName, while venue banners take their
                // restaurant id from actionValue.
                CarouselItem.BannerItem
                    .RestaurantCarousel(
                        url = it.photo.url!!,
                        position = it.seq,
                        label = it.description,
                        restaurantId = it.accountName
                    )
            }
        )

        foodDeliveryCarousels.addAll(
            linkActionFiltered.map {
                CarouselItem.BannerItem.LinkCarousel(
                    url = it.photo.url!!,
                    position = it.seq,
                    label = it.description,
                    link = it.actionValue!!
                )
            }
        )

        foodDeliveryCarousels.addAll(
            gPlayFiltered.map {
                CarouselItem.BannerItem.PlayStoreCarousel(
                    url = it.photo.url!!,
                    position = it.seq,
                    label = it.description,
                    link = it.actionValue!!
                )
            }
        )

        foodDeliveryCarousels.addAll(
            venueFiltered.map {
                CarouselItem.BannerItem.VenueCarousel(
                    url = it.photo.url!!,
                    position = it.seq,
                    label = it.description,
                    restaurantName = it.accountName,
                    restaurantId = it.actionValue!!
                )
            }
        )

        foodDeliveryCarousels.addAll(
            landingValueFiltered.map {
                CarouselItem.BannerItem
                    .CategoryCarousel(
                        url = it.photo.url!!,
                        position = it.seq
                    )
            }
        )

        // Orders null Ints before every non-null one and orders the rest ascending; for example,
        // null, 3 and 1 sort as null, 1, 3.
        val nullCarouselItemsAtFirst = nullsFirst(naturalOrder<Int>())

        // Reached when ads were fetched but none had a photo URL together with a usable action.
        if (foodDeliveryCarousels.isEmpty()) {
            throw TornerelDataNotAvailableException("No food delivery carousels")
        }

        return Response(
            foodDeliveryCarousels.sortedWith(CarouselComparator(nullCarouselItemsAtFirst))
        )
    }

    companion object {

    }
}
