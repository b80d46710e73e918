/*
 * Builds the announcement carousel for the app from paged ad records fetched through ItemSource.
 * Pages are collected, de-duplicated by label and reduced to records that have a photo URL.
 * Venue-style records are then resolved to merchants through LoadMerchantUseCase, while link and
 * plain photo records are mapped directly. All resulting items are merged and sorted by their
 * order, and a result with nothing to show is reported as TornerelDataNotAvailableException.
 */
package net.tornerel.hungrily.engine.core.advertisement

import elribex.model.Elribex
import app.listing.ItemSource
import app.request.RequestCallbacks
import advertisement.OrderedSets
import javax.inject.Inject
import app.carousel.CarouselItem
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase

class FetchVenueCarouselsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource,
    private val loadMerchantUseCase: LoadMerchantUseCase
): Interactor<FetchVenueCarouselsUseCase.Response, Unit>(interactorHandler) {

    companion object {
        /**
         * Page counter start; it is incremented before the first request, so the first page
         * requested is 1.
         */
        const val INITIAL_PAGE = 0
    }

    /**
     * Holds merchants by account name; each successful lookup writes here, and the following map
     * step reads it back, so entries live as long as the use case instance.
     */
    private val merchantCache = hashMapOf<String, Merchant>()

    override suspend fun doWork(params: Unit): Response {
        return fetchCarousels()
    }

    /**
     * Returns null only when the merchant load throws TornerelDataNotAvailableException; any other
     * exception propagates to the caller.
     */
    private suspend fun fetchMerchant(name: String): Merchant? {
        return try {
            val request = LoadMerchantUseCase.LoadMerchantRequest.ByNameRequest(name)
            val response = loadMerchantUseCase.execute(request)

            response.merchant
        } catch(ex: TornerelDataNotAvailableException) {
            null
        }
    }

    /**
     * Keeps records whose action is exactly "venue" and whose actionValue parses as an Int, which
     * becomes menuItemId; records whose merchant cannot be loaded are dropped.
     */
    private suspend fun filterVenue(items: List<Elribex>): Collection<CarouselItem.AnnouncementItem.VenueCarousel> {
        return items.filterNot {
            it.action.isBlank()
        }.filter {
            it.action.contentEquals("venue")
        }.filter {
            it.actionValue != null
        }.filter {
            it.actionValue!!.toIntOrNull() != null
        }.mapNotNull {
            // Merchant lookups run one record at a time, in list order.
            val merchant = fetchMerchant(it.accountName)
            if(merchant != null) {
                merchantCache[it.accountName] = merchant
                it
            } else {
                null
            }
        }.map {
            val merchant = merchantCache[it.accountName]!!
            CarouselItem.AnnouncementItem.VenueCarousel(
                imgUrl = it.photo.url!!,
                order = it.seq,
                title = it.description,
                merchantId = merchant.accountId,
                branchId = merchant.branchId,
                menuItemId = it.actionValue!!.toInt()
            )
        }
    }

    /**
     * Same as filterVenue, but for action "venues" and without a menu item id; contentEquals is
     * exact, so "venue" records are not picked up here.
     */
    private suspend fun filterVenues(items: List<Elribex>): List<CarouselItem.AnnouncementItem.VenueCarouselItem> {
        return items.filterNot {
            it.action.isBlank()
        }.filter {
            it.action.contentEquals("venues")
        }.mapNotNull {
            val merchant = fetchMerchant(it.accountName)
            if(merchant != null) {
                merchantCache[it.accountName] = merchant
                it
            } else {
                null
            }
        }.map {
            val merchant = merchantCache[it.accountName]!!
            CarouselItem.AnnouncementItem.VenueCarouselItem(
                imgUrl = it.photo.url!!,
                order = it.seq,
                title = it.description,
                merchantId = merchant.accountId,
                branchId = merchant.branchId
            )
        }
    }

    private suspend fun fetchCarousels(): Response {

        val adflacks = OrderedSets.newOrderedSet<Elribex>()

        // Keep requesting pages while a full page of 20 comes back
        var page = INITIAL_PAGE
        // Loop ends on a short or empty page: pages of 20, 20 and 7 records take three requests.
        do {
            page++
            val items = try {
                val helper = RequestParameterHelper()
                helper.status("active")
                helper.addParameter("app", "hungrily")
                helper.addParameter("ad_type", "C3")
                helper.page(page)
                gateway.fetch(helper.parameters)
            } catch(ex: Exception) {
                // A data-not-available page counts as empty, which also ends the loop.
                if(ex is TornerelDataNotAvailableException) arrayListOf()
                else throw ex
            }

            adflacks.addAll(items as Collection<Elribex>)
        } while (items.isNotEmpty() && items.size == 20)

        // When labels repeat, the first record with that label is kept.
        val uniqueAdflacks = adflacks.toList().distinctBy { it.label }

        if(uniqueAdflacks.isEmpty()) {
            throw TornerelDataNotAvailableException("No data found for type ${Elribex::class.java.simpleName}")
        }

        val data: MutableList<CarouselItem.AnnouncementItem> = mutableListOf()
        // Records without a photo URL are dropped here, which is what the later photo.url!! calls
        // rely on.
        val photoAdflacks = uniqueAdflacks.filterNot { it.photo.url == null }
        data.addAll(filterVenues(photoAdflacks))
        data.addAll(filterVenue(photoAdflacks))

        // Link items need action "link" and a non-empty actionValue, used as the link target.
        val links = photoAdflacks.filterNot {
            it.action.isBlank()
        }.filter {
            !it.actionValue.isNullOrEmpty()
        }.filter {
            it.action.contentEquals("link")
        }

        data.addAll(links.map {
            CarouselItem.AnnouncementItem.LinkItem(it.photo.url!!, it.seq, it.description, it.actionValue!!)
        })

        // Records with a blank action become plain photo items; records with any other action are
        // not shown.
        val photos = photoAdflacks.filter {
            it.action.isBlank()
        }

        data.addAll(photos.map {
            CarouselItem.AnnouncementItem.PhotoItem(it.photo.url!!, it.seq)
        })

        // Items without an order come first: orders 3, null, 1 sort as null, 1, 3.
        val sorted = data.sortedWith(compareBy(nullsFirst(naturalOrder())) { it.order })

        // Can still be empty after filtering even though records were fetched, for example when
        // every record lacked a photo.
        if(data.isEmpty()) {
            throw TornerelDataNotAvailableException("No Venue Carousels")
        } else {
            return Response(
                carousels = sorted
            )
        }
    }

    data class Response(
        val carousels: List<CarouselItem.AnnouncementItem>
    )
}
