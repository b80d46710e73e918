package app.request

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bundles the response listener and error handler for one request.
 */
interface RequestCallbacks {
    interface Listener {
        val dispatcher: CoroutineDispatcher
    }
    interface ErrorHandler {
        /**
         * Returns the exception that reaches the caller in place of the given one.
         */
        suspend fun onError(requestMadeBy: String, exception: Exception): Exception
    }

    val responseListener: Listener
    val errorHandler: ErrorHandler
}
