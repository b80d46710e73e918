/*
 * Queries the repository for active favorites of type "Product", optionally narrowed by account,
 * category or section depending on the request subclass passed in. doWork branches on the sealed
 * request type, builds query parameters with a fresh RequestParameterHelper, turns offset and
 * limit into a page number, and wraps the returned list in Response. Validation happens when a
 * request object is constructed, before any query runs.
 */
package net.tornerel.hungrily.engine.core.favoriteproduct.domain

import app.address.service.AddressRepository
import app.request.RequestCallbacks
import javax.inject.Inject
import app.favorite2.FavoriteProduct
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchFavoritesUseCase
@Inject constructor(
  interactorHandler: RequestCallbacks,
  private val gateway: AddressRepository
) : Interactor<FetchFavoritesUseCase.Response, FetchFavoritesUseCase.FavoritesRequest>(interactorHandler) {

  data class Response(val favorites: List<FavoriteProduct>)

  // Pages are 1-based, derived from offset and limit
  override suspend fun doWork(params: FavoritesRequest): Response {
    /**
     * The when covers every subclass of the sealed FavoritesRequest, so it needs no else branch,
     * and adding a subclass will not compile until a branch is added here.
     */
    return Response(favorites = when (params) {
      is FavoritesRequest.AllFavoritesRequest -> {
        gateway.searchAddresses(
            RequestParameterHelper().apply {
              status(QUERY_STATUS_FOR_ACTIVE)
              // Long division truncates, so offset 25 with limit 10 gives 25 / 10 + 1 = 3, the
              // same page as offset 20. The base init keeps limit at 10 or above, so this never
              // divides by zero.
              add(PAGE, (params.offset / params.limit + 1).toString())
              add(FAVORITABLE_TYPE, "Product")
            }.parameters)
      }
      is FavoritesRequest.AccountFavoritesRequest -> {
        gateway.searchAddresses(
            RequestParameterHelper().apply {
              status(QUERY_STATUS_FOR_ACTIVE)
              // Only this branch sends account_id, and the subclass init has already required it
              // to be positive.
              add(ACCOUNT_ID, "${params.accountId}")
              add(PAGE, (params.offset / params.limit + 1).toString())
              add(FAVORITABLE_TYPE, "Product")
            }.parameters)
      }
      is FavoritesRequest.CategoryFavoritesRequest -> {
        gateway.searchAddresses(
            RequestParameterHelper().apply {
              status(QUERY_STATUS_FOR_ACTIVE)
              add(CATEGORY_ID, "${params.categoryId}")
              add(PAGE, (params.offset / params.limit + 1).toString())
              add(FAVORITABLE_TYPE, "Product")
            }.parameters)
      }
      is FavoritesRequest.SectionFavoritesRequest -> {
        gateway.searchAddresses(
            RequestParameterHelper().apply {
              status(QUERY_STATUS_FOR_ACTIVE)
              add(SECTION_ID, "${params.sectionId}")
              add(PAGE, (params.offset / params.limit + 1).toString())
              add(FAVORITABLE_TYPE, "Product")
            }.parameters)
      }
    })
  }

  // A superclass init runs before any subclass init, so the limit and offset checks below apply to
  // every subclass.
  sealed class FavoritesRequest(val limit: Long, val offset: Long) {

    class AllFavoritesRequest : FavoritesRequest(limit = 0L, offset = 0L)

    class AccountFavoritesRequest(val accountId: Int, limit: Long, offset: Long) : FavoritesRequest(
        limit, offset) {
      init {
        if (accountId <= 0) throw IllegalArgumentException("$accountId is invalid")
      }
    }

    class CategoryFavoritesRequest : FavoritesRequest(limit = 0L, offset = 0L) {
      val categoryId: Int
        get() = 0
    }

    class SectionFavoritesRequest : FavoritesRequest(limit = 0L, offset = 0L) {
      val sectionId: Int
        get() = 0
    }

    init {

      if (limit < 10L) throw IllegalArgumentException("Limit cannot be less than 10")

      // A negative offset could yield page 0 or less; for example, offset -10 with limit 10 gives
      // -10 / 10 + 1 = 0.
      if (offset < 0) throw IllegalArgumentException("$offset is an invalid offset")

    }

  }

  companion object {
    /**
     * Every branch adds the same status and favoritable_type pair; only the id key differs.
     */
    private const val QUERY_STATUS_FOR_ACTIVE = "active"
    private const val ACCOUNT_ID = "account_id"
    private const val CATEGORY_ID = "category_id"
    private const val SECTION_ID = "section_id"
    private const val PAGE = "page"
    private const val FAVORITABLE_TYPE = "favoritable_type"
  }

}
