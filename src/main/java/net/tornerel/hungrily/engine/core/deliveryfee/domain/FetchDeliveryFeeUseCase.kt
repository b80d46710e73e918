/*
 * Builds a delivery-fee request from the caller's account id and amount plus two derived inputs,
 * dispatches it through the gateway and wraps the result. The sticker-claim flag comes from a
 * session and profile check that gates the claim-status query. The barangay code comes from the
 * service area and falls back to null. Nothing is cached between runs.
 */
package net.tornerel.hungrily.engine.core.deliveryfee.domain

import app.area.Area
import app.delivery.DeliveryFee
import app.delivery.DeliveryFeeRequest
import app.overlay.request.UnitValue
import app.dispatch2.Dispatcher
import app.request.RequestCallbacks
import app.session3.SessionState
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.profile.domain.GetCustomerProfileUseCase
import net.tornerel.hungrily.engine.core.servicearea.GetServiceAreaUseCase
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickerClaimStatusUseCase
import session2.GetSessionInteractor

class FetchDeliveryFeeUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val getHungrilySessionUseCase: GetSessionInteractor,
    val fetchStickerClaimStatusUseCase: FetchStickerClaimStatusUseCase,
    val getServiceAreaUseCase: GetServiceAreaUseCase,
    val getCustomerProfileUseCase: GetCustomerProfileUseCase,
    val gateway: Dispatcher
): Interactor<FetchDeliveryFeeUseCase.Response, FetchDeliveryFeeUseCase.Param>(interactorHandler) {
    data class Param(
        val accountId: Int,
        val amount: Double
    )

    data class Response(
        val fee: DeliveryFee
    )

    /**
     * Throws unless the session is signed in. Only a Pending signed-in session whose profile is
     * complete yields true; every other signed-in state yields false without loading the profile.
     */
    private suspend fun isValidSession(): Boolean {
        val session = getHungrilySessionUseCase.execute(Unit).session
        if(session !is SessionState.SignedIn){
            throw IllegalStateException("Cannot call this method for invalid session")
        }

        return if(session !is SessionState.SignedIn.Pending){
            false
        }else{
            val response = getCustomerProfileUseCase.execute(Unit)
            response.profile.isComplete()
        }
    }

    /**
     * Claim status is fetched only when isValidSession passes, so an incomplete or non-Pending
     * session reports not claiming.
     */
    private suspend fun isClaimingSticker(): Boolean {
        if(!isValidSession()){
            return false
        }

        val response = fetchStickerClaimStatusUseCase.execute(UnitValue.UNIT)

        return response.isClaiming
    }

    private suspend fun getServiceArea(): Area {
        val response = getServiceAreaUseCase.execute(Unit)
        return response.area
    }

    // Null when the service area cannot be loaded or is not address based.
    private suspend fun getBarangayCode(): String? {
        return try{
            (getServiceArea() as Area.AddressArea).address.barangay.code
        }catch (exception: Exception){
            null
        }
    }

    override suspend fun run(params: Param): Response {
        // Arguments are evaluated left to right, so the sticker check runs before the service-area
        // lookup. A signed-out session throws there, before anything is dispatched.
        return Response(gateway.dispatch(DeliveryFeeRequest(params.amount, params.accountId, isClaimingSticker(), getBarangayCode())))
    }
}
