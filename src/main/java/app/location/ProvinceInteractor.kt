/*
 * Interactor that fetches one province by id through the injected gateway. Param carries the id,
 * and Response wraps the result.
 */
package app.location

import app.request.RequestCallbacks
import address4.Province
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class ProvinceInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: AddressGateway
) : Interactor<ProvinceInteractor.Response, ProvinceInteractor.Param>(interactorHandler) {
    /**
     * Same as the city lookup: findProvince suspends on the network call.
     */
    override suspend fun doWork(params: Param): Response {
        val province= gateway.findProvince(params.provinceId)
        // Returns the Province as found; any exception from findProvince is not caught here and
        // leaves doWork.
        return Response(province)
    }
    data class Param(val provinceId: String)
    data class Response(val province: Province)
}
