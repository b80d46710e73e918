/*
 * Backs the account repository contract with recent-search storage: each write method builds one
 * save or remove request and returns UNIT, and the two reads return the keys of stored searches.
 * Item methods use account-scoped requests carrying the name and item id, while coupon methods
 * store or remove the coupon code as a plain search entry.
 */
package net.tornerel.hungrily.engine.services

import app.overlay.request.UnitValue
import app.recentsearch3.RecentSearchQueryInteractor
import app.recentsearch3.RecentSearchRemoveInteractor
import app.recentsearch3.RecentSearchSaveInteractor
import app.service.AccountRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HGRecentSearchService @Inject constructor(
    private val getRecentSearchesUseCase: RecentSearchQueryInteractor,
    private val saveRecentSearchUseCase: RecentSearchSaveInteractor,
    private val deleteRecentSearchUseCase: RecentSearchRemoveInteractor,
) : AccountRepository {
    override suspend fun updateQuantity(
        itemId: Int,
        name: String
    ): UnitValue {
        saveRecentSearchUseCase.execute(RecentSearchSaveInteractor.SaveRequest.AccountSearchSaveRequest(name, itemId))
        return UnitValue.UNIT
    }

    override suspend fun removeItem(
        itemId: Int,
        name: String
    ): UnitValue {
        deleteRecentSearchUseCase.execute(RecentSearchRemoveInteractor.RemoveRequest.AccountSearchRemoveRequest(name, itemId))
        return UnitValue.UNIT
    }

    override suspend fun applyCoupon(couponCode: String): UnitValue {
        saveRecentSearchUseCase.execute(RecentSearchSaveInteractor.SaveRequest.SearchSaveRequest(couponCode))
        return UnitValue.UNIT
    }

    override suspend fun removeCoupon(couponCode: String): UnitValue {
        deleteRecentSearchUseCase.execute(RecentSearchRemoveInteractor.RemoveRequest.SearchRemoveRequest(couponCode))
        return UnitValue.UNIT
    }

    override suspend fun getSavedIds(category: Int): List<String> {
        // Only searches for the given category are queried; each entry is then reduced to its key,
        // keeping the interactor's order.
        val recentSearches = getRecentSearchesUseCase.execute(RecentSearchQueryInteractor.Query2.AccountSearchesQuery(category))
        return recentSearches.recentSearch.map { it.key }
    }

    override suspend fun getAllIds(): List<String> {
        // AllSearchesQuery carries no parameters, so no category limit is applied here.
        val recentSearches = getRecentSearchesUseCase.execute(RecentSearchQueryInteractor.Query2.AllSearchesQuery)
        return recentSearches.recentSearch.map { it.key }
    }

}
