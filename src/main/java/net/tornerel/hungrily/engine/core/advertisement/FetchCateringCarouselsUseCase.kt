/*
 * Builds the catering carousel by fetching active C4 ads page by page from the gateway, keeping
 * one per label and turning each into a typed carousel item. Catering entries resolve their
 * merchant through LoadMerchantUseCase and store it in merchantCache so the mapping step can read
 * its account and branch ids. The collected items are then sorted by seq, with nulls first. If
 * there is no data, or nothing usable is left, it throws TornerelDataNotAvailableException.
 */
package net.tornerel.hungrily.engine.core.advertisement

import elribex.model.Elribex
import advertisement.OrderedSets
import app.listing.ItemSource
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import app.carousel.CarouselItem.AdItem
import javax.inject.Inject
import strings.StringUtils
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase

class FetchCateringCarouselsUseCase
@Inject
constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource,
    private val loadMerchantUseCase: LoadMerchantUseCase
) : Interactor<FetchCateringCarouselsUseCase.Response, UnitValue>(
    interactorHandler
) {

  // Keyed by accountName and kept for the life of this instance, so entries carry over between
  // runs.
  private val merchantCache: MutableMap<String, Merchant> = mutableMapOf()
  override suspend fun doWork(params: app.overlay.request.UnitValue): Response {
    return run()
  }

  private suspend fun run(): Response {

    // Pages are requested until one comes back with fewer than 20 entries.
    val cards =
        OrderedSets.newOrderedSet<Elribex>().apply {
          // The offset is raised before each request, so the first page asked for is 1.
          var offset = INITIAL_OFFSET
          var batch: List<Elribex>
          do {
            try {
              offset += 1
              val parameter =
                  RequestParameterHelper().apply {
                    filter("active")
                    addParameter("app", "hungrily")
                    addParameter("ad_type", "C4")
                    page(offset)
                  }

              batch = gateway.fetch(parameter.parameters)
            } catch (e: Exception) {
              batch = emptyList()
              if (e !is TornerelDataNotAvailableException) {
                throw e
              }
            }
            addAll(batch)
          } while (batch.isNotEmpty() && batch.size == 20)
        }

    // distinctBy keeps the first entry seen for each label, in fetch order.
    val distinctElements = cards.distinctBy { it.label }

    if (distinctElements.isEmpty()) {
      throw TornerelDataNotAvailableException(
          "No data found for type ${Elribex::class.java.simpleName}")
    }

    // Dropping entries without a photo url is what lets the later url!! calls hold.
    val flacks = distinctElements.filter { it.photo.url != null }
    val items: MutableList<AdItem> = mutableListOf()

    // Each catering_package entry with a merchant yields a CateringAd here, and also a
    // CateringPackageAd below if its actionValue is numeric.
    items.addAll(filterPackages(flacks))

    items.addAll(filterPackage(flacks))

    flacks
        .filter { it.action.isNotEmpty() && !it.actionValue.isNullOrEmpty() }
        .filter { it.action.contentEquals("link") }
        .map { items.add(AdItem.LinkItem(it.photo.url!!, it.seq, it.description, it.actionValue!!)) }

    // Entries whose action is neither empty, link nor catering_package produce no item.
    flacks
        .filter { it.action.isEmpty() }
        .map { items.add(AdItem.TextItem(it.photo.url!!, it.seq)) }

    // Ascending by seq with nulls first. For example, seqs 3, null, 1 give null, 1, 3, and equal
    // seqs keep their insertion order.
    val sortedItems =
        items.sortedWith(CarouselComparator(nullsFirst(naturalOrder<Int>())))

    // items and sortedItems hold the same elements, so this fails when fetched ads existed but
    // none became an item.
    if (items.isEmpty()) {
      throw TornerelDataNotAvailableException("No catering carousels")
    }

    return Response(carousels = sortedItems)
  }

  private suspend fun filterPackage(flacks: List<Elribex>): Collection<AdItem.CateringPackageAd> {
    return flacks
        .filter { !StringUtils.isBlank(it.action) }
        .filter { it.action.contentEquals("catering_package") }
        .filter { it.actionValue != null }
        .filter { it.actionValue!!.toIntOrNull() != null }
        .filter {
          // The merchant is cached inside the filter because the map step below reads it back with
          // !!.
          val merchant = fetchMerchant(it.accountName)
          if (merchant != null) {
            merchantCache[it.accountName] = merchant
          }
          merchant != null
        }
        .map {
          return@map AdItem.CateringPackageAd(
                  image = it.photo.url!!,
                  sortOrder = it.seq,
                  label = it.description,
                  accountId = merchantCache[it.accountName]!!.accountId,
                  branchId = merchantCache[it.accountName]!!.branchId,
                  packageId = it.actionValue!!.toInt())
        }
  }

  private suspend fun filterPackages(flacks: List<Elribex>): List<AdItem.CateringAd> {
    return flacks
        .filter { !StringUtils.isBlank(it.action) }
        .filter { it.action.contentEquals("catering_package") }
        .filter {
          val merchant = fetchMerchant(it.accountName)
          if (merchant != null) {
            merchantCache[it.accountName] = merchant
          }
          merchant != null
        }
        .map {
          return@map AdItem.CateringAd(
                  image = it.photo.url!!,
                  sortOrder = it.seq,
                  label = it.description,
                  accountId = merchantCache[it.accountName]!!.accountId,
                  branchId = merchantCache[it.accountName]!!.branchId)
        }
  }

  private suspend fun fetchMerchant(name: String): Merchant? {
    // Only a data-not-available error becomes null; other failures propagate out of the run.
    return try {
      loadMerchantUseCase.run(LoadMerchantUseCase.LoadMerchantRequest.ByNameRequest(name)).merchant
    } catch (e: TornerelDataNotAvailableException) {
      null
    }
  }

  data class Response(val carousels: List<AdItem>)

  companion object {
     const val INITIAL_OFFSET = 0
  }
}
