package app.request

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bundles the response listener and error handler for one request.
 */
interface RequestCallbacks {
    interface Listener {
        val executor: CoroutineDispatcher
    }
    interface ErrorHandler {
        /**
         * Both inputs may be null; the handler returns an exception or null.
         */
        suspend fun onError(message: String?, exc: Exception?): Exception?
    }

    val responseListener: Listener
    val errorHandler: ErrorHandler
}
