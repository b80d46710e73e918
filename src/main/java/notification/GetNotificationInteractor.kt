/*
 * Looks up a stored Account by uuid through NotificationRepository and returns it, marked active,
 * inside a Response.
 */
package notification

import app.account.Account
import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import javax.inject.Inject

class GetNotificationInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: NotificationRepository
) : Interactor<GetNotificationInteractor.Response, GetNotificationInteractor.Param>(interactorHandler) {

    /**
     * The repository's TornerelDataNotAvailableException passes through uncaught.
     */
    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun doWork(params: Param): Response {
        // The active flag is set on the returned object itself before wrapping; this code does not
        // write the change back to the repository.
        return (params as Param)
            .let { gateway.getNotification(it.uuid) }
            .apply { active = true }
            .let { Response(notification = it) }
    }

    data class Response(val notification: Account)

    data class Param(val uuid: String)
}
