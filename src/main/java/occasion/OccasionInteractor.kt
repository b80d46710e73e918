/*
 * Interactor that takes no input and returns a fixed list of occasions. Nothing is fetched or
 * stored: each call builds a new list of five Occasion entries, ids 1 to 5 in that order, and
 * wraps it in Response.
 */
package occasion

import app.occasion.Occasion
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class OccasionInteractor @Inject constructor(
    interactorHandler: RequestCallbacks
) : Interactor<OccasionInteractor.Response, Unit>(interactorHandler) {

    /**
     * Result wrapper that holds the occasion list.
     */
    data class Response(
        val occasions: List<Occasion>
    )

    override suspend fun doWork(params: Unit): Response {
        params as Unit

        val list = ArrayList<Occasion>();
        list.add(Occasion(
            occasionId = 1,
            occasion = "Anniversary"
        ))
        list.add(Occasion(
            occasionId = 2,
            occasion = "Birthday"
        ))
        list.add(Occasion(
            occasionId = 3,
            occasion = "Business Meeting"
        ))
        list.add(Occasion(
            occasionId = 4,
            occasion = "Casual Gathering"
        ))
        list.add(Occasion(
            occasionId = 5,
            occasion = "Date"
        ))

        return Response(list)

    }
}
