/*
 * Interactor taking an account id; doWork only validates that id and calls no gateway method.
 */
package category

import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class ClearCategoriesInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: CategoryGateway
) : Interactor<Unit, ClearCategoriesInteractor.Param>(interactorHandler) {

    override suspend fun doWork(params: Param) {
        // require throws IllegalArgumentException with this message when accountId is 0, which is
        // also Param's default, so Param() with no argument always fails.
        require(params.accountId != 0) {
            "Account id ${params.accountId} is invalid"
        }
    }

    data class Param(
        val accountId: Int = 0
    )
}
