/*
 * Returns the categories the gateway already holds by calling its non-suspending get and wrapping
 * the list in Response. It never calls fetch, so it needs no request parameters and takes
 * UnitValue.
 */
package category

import app.category2.Category
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class CategoryListInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: CategoryGateway
) : Interactor<CategoryListInteractor.Response, UnitValue>(interactorHandler) {

    override suspend fun doWork(params: UnitValue): Response {
        // A TornerelDataNotAvailableException from get() is not caught and reaches the caller.
        val categories = gateway.get()

        return Response(categories)
    }

    data class Response(
        val categories: List<Category>
    )
}
