package app.request

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Test helper: runs interactors on the caller's thread and hands their exceptions back unchanged.
 */
object DirectRequestCallbacks : RequestCallbacks {
    override val responseListener = object : RequestCallbacks.Listener {
        override val dispatcher: CoroutineDispatcher = Dispatchers.Unconfined
    }
    override val errorHandler = object : RequestCallbacks.ErrorHandler {
        override suspend fun onError(requestMadeBy: String, exception: Exception) = exception
    }
}
