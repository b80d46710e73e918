/*
 * Builds the featured-venue carousel entries from paged ad listings. run pages through the
 * ItemSource with fixed scope and ad-type parameters, then dedupes the items by label and keeps
 * those with a photo URL and a numeric actionValue. It also keeps only items whose account name
 * resolves to a merchant through LoadMerchantUseCase. The surviving ads become FeaturePackages
 * sorted by image URL, and an empty result throws TornerelDataNotAvailableException.
 */
package net.tornerel.hungrily.engine.core.advertisement

import elribex.model.Elribex
import advertisement.OrderedSets
import app.carousel.CarouselItem.FeaturePackage
import javax.inject.Inject
import app.listing.ItemSource
import app.model2.Labeled
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase.LoadMerchantRequest
import app.request.RequestCallbacks

class FetchFeaturedVenuesUseCases @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource,
    private val loadMerchantUseCase: LoadMerchantUseCase
) : Interactor<FetchFeaturedVenuesUseCases.Response, Unit>(interactorHandler) {

    override suspend fun doWork(params: Unit) = run()

    /**
     * A lookup that throws TornerelDataNotAvailableException becomes null, so only that ad is
     * dropped and the rest of the run goes on.
     */
    private suspend fun fetchAccount(accountName: String) = try {
        loadMerchantUseCase.execute(LoadMerchantRequest.ByNameRequest(accountName)).merchant
    } catch (e: TornerelDataNotAvailableException) { null }

    suspend fun run(): Response {

        val fvs = OrderedSets.newOrderedSet<Labeled>()
        var pageIndex = DEFAULT_PAGE_INDEX

        // Pages are requested until one comes back empty or with fewer than 20 items.
        do {
            // A page that raises TornerelDataNotAvailableException counts as empty, which ends paging
            // but keeps the items already collected.
            val items = try {
                with(RequestParameterHelper()) {
                    addScope("active")
                    addParam("app", "hungrily")
                    addParam("ad_type","FV1")
                    // The pre-increment makes the first request ask for page 1, because pageIndex
                    // starts at DEFAULT_PAGE_INDEX, 0.
                    page(++pageIndex)
                    gateway.fetch(params)
                }
            }
            catch (e: TornerelDataNotAvailableException) { ArrayList<Labeled>() }

            fvs.addAll(items)

        } while (items.isNotEmpty() && items.size == 20)

        // distinctBy keeps the first item for each label, so items from earlier pages win. The
        // empty check runs before the photo and actionValue filters, so when every item fails
        // those filters the run ends at the "No Featured Venues" throw instead.
        val uniques = fvs.toList().distinctBy { it.label }.let { eligibles ->
            if (eligibles.isEmpty()) throw TornerelDataNotAvailableException("No data found for type ${Elribex::class.java.simpleName}")
            eligibles as List<Elribex>
        }.filter { it.photo.url != null }.filter {
            it.actionValue?.toIntOrNull() != null
        }

        // The map is filled in step with eligibles, so every ad mapped below has its merchant
        // entry and the !! cannot fail.
        val merchants = HashMap<String, Merchant>()
        val eligibles = ArrayList<Elribex>()
        for (item in uniques) {
            val merchant = fetchAccount(item.accountName)

            if (merchant != null) {
                merchants[item.accountName] = merchant
                eligibles.add(item)
            }
        }

        val packages = eligibles.map { ad ->
            val merchant = merchants[ad.accountName]!!
            // The photo.url and actionValue assertions rely on the filters applied when uniques
            // was built.
            with(ad) { FeaturePackage(photo.url!!, seq, merchant.accountId, merchant.branchId, actionValue!!.toInt()) }
        }.sortedWith(
            compareBy(
                nullsFirst(
                    naturalOrder()
                )
            ) { it.imageUrl }
        )

        if (packages.isEmpty()) throw TornerelDataNotAvailableException("No Featured Venues")

        return Response(packages)
    }

    data class Response(
        val featurePackages: List<FeaturePackage>
    )

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }
}
