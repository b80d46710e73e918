package net.tornerel.androidtoolbox.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import net.tornerel.androidtoolbox.exception.TornerelException
import app.request.RequestCallbacks
import java.text.ParseException

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * This interface represents a execution unit for different use cases (this means any use
 * case in the application should implement this contract).
 */
abstract class Interactor<out Type, in Params>(val config: RequestCallbacks) {

    /**
     * One Job per interactor; it is the parent of this scope.
     */
    private val job: Job = Job()

    private val scope = CoroutineScope(config.responseListener.dispatcher + job)

    /**
     * @param params Parameters (Optional) used to build/execute this use case.
     */
    suspend fun execute(param: Params): Type {
        // Work runs on the response listener's dispatcher with this interactor's job.
        return withContext(scope.coroutineContext + config.responseListener.dispatcher) {
            // Any Exception from doWork is thrown as whatever errorHandler returns for it.
            // Throwables that are not Exceptions pass through unchanged.
            try {
                doWork(param)
            } catch (e: Exception) {
                // the error handler decides which throwable reaches the caller
                throw this@Interactor.config.errorHandler.onError(this@Interactor.javaClass.simpleName, e)
            }
        }
    }

    suspend operator fun invoke(input: Params): Type = execute(input)

    /**
     * With this method, a request execution is performed based on the Params.
     * Use cases write their work under either name, doWork or run; each calls the other.
     */
    @Throws(ParseException::class, TornerelException::class)
    open suspend fun doWork(params: Params): Type = run(params)

    open suspend fun run(params: Params): Type = doWork(params)
}
