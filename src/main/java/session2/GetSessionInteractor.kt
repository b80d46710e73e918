/*
 * Synchronously reads the current SessionState from SessionGateway and wraps it in a Response; the
 * Unit parameter is not used.
 */
package session2

import app.request.ApiRequest
import app.session3.SessionState
import javax.inject.Inject

class GetSessionInteractor @Inject constructor(
    private val gateway: SessionGateway
) : ApiRequest<GetSessionInteractor.Response, Unit>() {

    fun execute(param: Unit): Response {
        return Response(session = gateway.get())
    }

    data class Response(val session: SessionState)
}
