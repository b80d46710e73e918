/*
 * Interactor that looks up one city by id through the gateway. The injected RequestCallbacks is
 * passed on to the base Interactor.
 */
package app.location

import app.request.RequestCallbacks
import address4.City
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class CityInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: AddressGateway
) : Interactor<CityInteractor.Response, CityInteractor.Param>(interactorHandler) {
    /**
     * Looks up the city by id through the gateway; findCity suspends.
     */
    override suspend fun doWork(params: Param): Response {
        val city= gateway.findCity(params.cityId)
        // Wraps the City unchanged; any exception from the gateway is not caught here and leaves
        // doWork.
        return Response(city)
    }
    data class Param(val cityId: String)
    data class Response(val city: City)
}
