/*
 * Fetches support details from LocationRepository2 and converts them into a SupportContact, which
 * is returned in a Response. doWork ignores its parameter and delegates to run.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.domain

import app.location.repository.LocationRepository2
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import app.support.SupportContact
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchSupportContactUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: LocationRepository2
) : Interactor<FetchSupportContactUseCase.Response, UnitValue?>(interactorHandler) {

    override suspend fun doWork(params: UnitValue?): Response {
        return run()
    }

    suspend fun run(): Response {
        // Only supportNumber, copied to sms, and facebookId, copied to fb, are carried over. No
        // exception is caught, so a failed fetch skips the mapping and reaches the caller.
        val supportContact = gateway.fetchSupportDetails().let { event ->
            SupportContact(
                sms = event.supportNumber,
                fb = event.facebookId
            )
        }
        return Response(supportContact)
    }

    data class Response(val supportContact: SupportContact)
}
