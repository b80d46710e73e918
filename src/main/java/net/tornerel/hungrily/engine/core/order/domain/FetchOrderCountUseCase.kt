/*
 * Counts orders by turning the given CountFilter into a query map, passing it to
 * OrderContract.countOrders and wrapping the returned number in Response.
 */
package net.tornerel.hungrily.engine.core.order.domain

import net.tornerel.hungrily.engine.core.order.OrderContract
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import app.request.RequestCallbacks

class FetchOrderCountUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: OrderContract
) : Interactor<FetchOrderCountUseCase.Response, FetchOrderCountUseCase.CountFilter>(interactorHandler) {

    data class Response(val count: Int)

    sealed class CountFilter {
        object ActiveFilter : CountFilter()
        object IncompleteOnlyFilter : CountFilter()
    }

    companion object {

    }

    override suspend fun run(param: CountFilter): Response {
        val query: HashMap<String, String> = RequestParameterHelper().apply {
            // IncompleteOnlyFilter sends only active_incomplete_only=true, without the active
            // flag; ActiveFilter and any other subtype fall to the else branch and send only the
            // active flag.
            when (param) {
                is CountFilter.IncompleteOnlyFilter -> {
                    addParameter("active_incomplete_only", "true")
                }
                else -> {
                    addFlag("active")
                }
            }
        }.parameters

        val count = gateway.countOrders(query)

        return Response(count)
    }
}
