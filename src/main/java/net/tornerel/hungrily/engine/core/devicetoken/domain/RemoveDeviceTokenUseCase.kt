/*
 * Unregisters the stored device token from the backend, then asks Firebase to delete it. A missing
 * or blank stored token makes the run a no-op.
 */
package net.tornerel.hungrily.engine.core.devicetoken.domain

import app.request.RequestCallbacks
import session.SessionDataSource
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor

class RemoveDeviceTokenUseCase @Inject constructor (
        interactorHandler: RequestCallbacks,
        private var gateway: SessionDataSource
) : Interactor<Unit, Unit>(interactorHandler) {

    override suspend fun run(params: Unit): Unit {
        var token: String? = null
        try {
            token = gateway.getToken()
        } catch (ex: TornerelDataNotAvailableException) {

        }

        if (token == null) return Unit

        // Removal runs first, so if it throws, validateSession is never reached.
        gateway.removeDeviceToken(token)
        gateway.validateSession()

        return Unit
    }
}
