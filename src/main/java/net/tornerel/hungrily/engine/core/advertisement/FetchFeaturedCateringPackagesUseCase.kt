/*
 * Collects featured catering-package ads from the paged item source and turns them into carousel
 * items sorted by title. Pages are fetched until one is short or empty. Entries with a repeated
 * label are dropped, and so are those without a photo URL or a numeric action value. Each
 * remaining entry's merchant is then loaded, and only entries whose merchant loads become items,
 * since the merchant supplies their account and branch ids. An empty result at either check raises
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
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase

class FetchFeaturedCateringPackagesUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource,
    private val loadMerchantUseCase: LoadMerchantUseCase
) : Interactor<FetchFeaturedCateringPackagesUseCase.Response, UnitValue>(interactorHandler) {

    companion object {
        /**
         * The loop increments before its first request, so the first page asked for is 1, not this
         * value.
         */
        const val DEFAULT_PAGE = 0
    }

    override suspend fun doWork(request: UnitValue): Response {
        return fetchFeaturedPackages()
    }

    /**
     * An unavailable merchant yields null, so the caller can skip that package instead of failing
     * the whole fetch.
     */
    private suspend fun fetchMerchant(accountName: String): Merchant? {
        return try {
            loadMerchantUseCase.execute(
                LoadMerchantUseCase.LoadMerchantRequest.ByNameRequest(accountName)
            ).merchant
        } catch (e: TornerelDataNotAvailableException) {
            null
        }
    }

    private suspend fun fetchFeaturedPackages(): Response {
        var allFeaturedPackageItems = OrderedSets.newOrderedSet<Labeled>()

        // Pages hold up to 20 items; stop at the first empty or short page
        var page = DEFAULT_PAGE
        // A failed request counts as an empty page and ends the loop. For example, pages of 20, 20
        // and 7 items mean three requests and 47 collected items.
        do {
            page++

            val featuredPackageItems = try {
                val parameters = RequestParameterHelper().apply {
                    setStatus("active")
                    addParameter("app", "hungrily")
                    addParameter("ad_type", "FCP1")
                    setPage(page)
                }

                gateway.fetch(parameters.parameters)
            } catch (e: TornerelDataNotAvailableException) {
                listOf<Labeled>()
            }

            featuredPackageItems.forEach {
                allFeaturedPackageItems.add(it)
            }
        } while (featuredPackageItems.isNotEmpty() && featuredPackageItems.size == 20)

        // Keeps the first entry for each label in fetch order, dropping repeats across pages.
        val featuredPackages = allFeaturedPackageItems.toList()
            .distinctBy { (it as Elribex).label }

        if (featuredPackages.isEmpty()) {
            throw TornerelDataNotAvailableException("No data found for type ${Elribex::class.java.simpleName}")
        }

        // An action value such as "12" passes, while null or "abc" is dropped, so the later
        // toInt() cannot fail.
        val packagesWithURL = featuredPackages
            .filter { elribex -> (elribex as Elribex).photo.url != null }
            .filter { elribex ->
                (elribex as Elribex).actionValue?.let { it.toIntOrNull() } != null
            }

        val merchants = mutableMapOf<String, Merchant>()
        val availablePackages = mutableListOf<Elribex>()

        // There is one merchant load per remaining package, and the map is filled only for
        // packages kept here, so the !! lookups below find an entry.
        packagesWithURL.forEach { anPackage ->
            val merchantForPackage = fetchMerchant((anPackage as Elribex).accountName!!)

            if (merchantForPackage != null) {
                merchants[anPackage.accountName!!] = merchantForPackage
                availablePackages.add(anPackage)
            }
        }

        val carouselItems = availablePackages.map {
            CarouselItem.CateringPackage(
                it.photo.url!!,
                it.seq,
                merchants.get(it.accountName)!!.accountId,
                merchants.get(it.accountName)!!.branchId,
                it.actionValue!!.toInt()
            )
        }

        // nullsFirst puts packages without a title ahead of the rest, which follow in ascending
        // string order.
        val featuredCateringPackages = carouselItems.sortedWith(
            CateringPackageComparator(nullsFirst(naturalOrder()))
        )

        // Reached when every entry lacked a URL, a numeric action value or a loadable merchant.
        if (featuredCateringPackages.isEmpty()) {
            throw TornerelDataNotAvailableException("No catering packages")
        } else {
            return Response(featuredCateringPackages)
        }
    }

    class CateringPackageComparator(
        private val comparator: Comparator<String?>
    ) : Comparator<CarouselItem.CateringPackage> {
        override fun compare(
            o1: CarouselItem.CateringPackage,
            o2: CarouselItem.CateringPackage
        ): Int {
            return comparator.compare(o1.title, o2.title)
        }
    }

    data class Response(val featuredPackages: List<CarouselItem.CateringPackage>)
}
