/*
 * Implements MerchantService by handing each call to one injected use case or interactor, wrapping
 * the arguments in that use case's request type and returning one field of its response. The class
 * keeps no state beyond its injected dependencies, and no method depends on another being called
 * first.
 */
package net.tornerel.hungrily.engine.services

import app.merchant2.CompanyInfo
import app.merchant2.QualeFen
import app.overlay.request.UnitValue
import app.service.MerchantService
import app.storehours.GetStoreHoursByDay
import merchant.data.MerchantSearchInteractor
import javax.inject.Inject
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantsUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.LoadComingSoonMerchantsUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantsUseCase

/**
 * The field named getQualeFenForDayUseCase holds a GetStoreHoursByDay instance.
 */
class HGMerchantService @Inject constructor(
    private val searchMerchantsUseCase: MerchantSearchInteractor,
    private val fetchMerchantsUseCase: FetchMerchantsUseCase,
    private val fetchMerchantUseCase: FetchMerchantUseCase,
    private val loadMerchantsUseCase: LoadMerchantsUseCase,
    private val loadMerchantUseCase: LoadMerchantUseCase,
    private val loadComingSoonMerchantsUseCase: LoadComingSoonMerchantsUseCase,
    private val getQualeFenForDayUseCase: GetStoreHoursByDay
) : MerchantService {
    override suspend fun fetch(): List<Merchant> {
        // Unit is passed because this use case takes no request data.
        val response = fetchMerchantsUseCase.execute(Unit)
        return response.merchants
    }

    override suspend fun fetchByName(name: String): Merchant {
        // fetchByName and loadByName both look up by name, but through different use cases and
        // request types.
        val response = fetchMerchantUseCase.execute(FetchMerchantUseCase.Request.ByName(name))
        return response.merchant
    }

    override suspend fun fetchComingAccounts(): List<CompanyInfo> {
        return loadComingSoonMerchantsUseCase.execute(Unit).merchants
    }

    override suspend fun getQualeFenForDay(day: String, accountId: Int, branchId: Int): QualeFen {
        // Arguments are passed by position, so their order must match Param's constructor: day,
        // then accountId, then branchId.
        val request = GetStoreHoursByDay.Param(
            day, accountId, branchId
        )
        return getQualeFenForDayUseCase.execute(request).storeHours
    }

    override suspend fun load(): List<Merchant> {
        // Always sends ActiveRequest, since this method has no parameter to choose another
        // request.
        return loadMerchantsUseCase.execute(LoadMerchantsUseCase.LoadMerchantsRequest.ActiveRequest).merchants
    }

    override suspend fun loadById(merchantId: Int): Merchant {
        return loadMerchantUseCase.execute(LoadMerchantUseCase.LoadMerchantRequest.ByIdRequest(merchantId)).merchant
    }

    override suspend fun loadByName(name: String): Merchant {
        return loadMerchantUseCase.execute(LoadMerchantUseCase.LoadMerchantRequest.ByNameRequest(name)).merchant
    }

    override suspend fun search(query: String): List<Merchant> {
        // The query is passed on unchanged, so an empty query reaches the interactor as it is.
        val response = searchMerchantsUseCase.execute(MerchantSearchInteractor.Param(query))
        return response.merchants
    }
}
