/*
 * Loads one detailed order with its lines from the order gateway by id and wraps it in a Response.
 * Param checks the id when it is constructed, so run never receives an id below 1.
 */
package net.tornerel.hungrily.engine.core.order.domain

import app.order2.DetailedOrderWithLines
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.order.OrderContract

class FetchDetailedOrderByIdUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: OrderContract
) : Interactor<FetchDetailedOrderByIdUseCase.Response, FetchDetailedOrderByIdUseCase.Param>(interactorHandler){

    override suspend fun run(params: Param): Response {
        val order = gateway.fetchDetailedOrder(params.id)
        return Response(order)
    }

    data class Param(
        val id : Int
    ){
        init {
            // An id of 0 or a negative id throws at construction, before any gateway call is made.
            if(id < 1){
                throw IllegalArgumentException("Id can't be $id")
            }
        }
    }

    data class Response(val detailedOrder: DetailedOrderWithLines)

}
