/*
 * Builds the "coming soon" list by running LoadMerchantsUseCase with its InactiveRequest. Each
 * returned merchant is reduced to a CompanyInfo holding its company name, closing time and
 * landmark.
 */
package net.tornerel.hungrily.engine.core.merchant.domain

import app.request.RequestCallbacks
import app.merchant2.CompanyInfo
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class LoadComingSoonMerchantsUseCase @Inject constructor(interactorHandler: RequestCallbacks, val loadMerchantsUseCase: LoadMerchantsUseCase) : Interactor<LoadComingSoonMerchantsUseCase.Response, Unit>(interactorHandler) {
    data class Response(val merchants: List<CompanyInfo>)

    override suspend fun run(params: Unit): Response {
        val request = LoadMerchantsUseCase.LoadMerchantsRequest.InactiveRequest
        val merchantsResponse = loadMerchantsUseCase.execute(request)
        val companyInfo = ArrayList<CompanyInfo>().apply {
            merchantsResponse.merchants.forEach {
                // One CompanyInfo is added per merchant, in the same order, and an empty merchant
                // list yields an empty Response.
                add(CompanyInfo(it.companyName, it.closingTime, it.landmark))
            }
        }
        return Response(companyInfo)
    }
}
