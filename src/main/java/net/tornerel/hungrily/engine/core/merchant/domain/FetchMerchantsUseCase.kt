/*
 * Downloads all merchants matching the "active" filter in pages of 20, then stores the combined
 * list through the gateway and returns it. A count request sizes the page range, all pages are
 * requested concurrently, and their results are joined in page order. The gateway's clear is
 * called before saveMerchants, so nothing is cleared unless every page succeeded.
 */
package net.tornerel.hungrily.engine.core.merchant.domain

import app.request.RequestCallbacks
import merchant.data.MerchantGateway
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.hungrily.api.models.merchant.Merchant

class FetchMerchantsUseCase @Inject constructor(interactorHandler: RequestCallbacks, val gateway: MerchantGateway) : Interactor<FetchMerchantsUseCase.Response, Unit>(interactorHandler) {
    companion object {
        private val MERCHANT_PER_PAGE = 20
    }

    data class Response(val merchants: List<Merchant>)

    override suspend fun run(params: Unit): Response {
        val helper = RequestParameterHelper().run {
            addFilter("active")
            parameters
        }

        /**
         * The count uses the same "active" filter as the page requests, so the computed page range
         * covers exactly the filtered set.
         */
        val count = gateway.countMerchants(helper)

        /**
         * With zero merchants the call fails before any page request, and the gateway's stored
         * data is left untouched.
         */
        if(count == 0)
            throw TornerelDataNotAvailableException("No merchants")

        /**
         * Rounds up so a partial last page is still fetched: 45 merchants give 45/20 = 2.25, so 3
         * pages, while 40 give exactly 2.
         */
        val pageCount : Int = Math.ceil(count.toDouble() / MERCHANT_PER_PAGE).toInt()

        // Pages are numbered from 1 and fetched concurrently
        val responses = coroutineScope {
            (1..pageCount).map { pg ->
                val params = RequestParameterHelper().run {
                    addFilter("active")
                    setPage(pg)
                    parameters
                }
                // Each async is a child of coroutineScope, so one failing page cancels the others
                // and the exception leaves run before clear or saveMerchants runs.
                async {
                    gateway.searchMerchants(params)
                }
            }
        }.awaitAll()

        val merchants = ArrayList<Merchant>()

        /**
         * awaitAll keeps the order of the page list, so merchants end up ordered by page number.
         */
        responses.forEach { merchants.addAll(it) }

        gateway.clear()
        gateway.saveMerchants(merchants)

        return Response(merchants)
    }
}
