package app.location

import app.request.RequestCallbacks
import address4.Province
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class ProvinceInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: AddressGateway
) : Interactor<ProvinceInteractor.Param, ProvinceInteractor.Response>(interactorHandler) {
    /**
     * Same as the city lookup: findProvince is not a suspend call, though doWork itself suspends.
     */
    override suspend fun doWork(params: Param): Response {
        val province= gateway.findProvince(params.provinceId)
        return Response(province)
    }
    data class Param(val provinceId: String)
    data class Response(val province: Province)
}
