package app.errorhandling

import app.request.RequestCallbacks
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class ErrorHandlingProvider @Inject constructor(
    private val exceptionHandler: NetworkExceptionHandler,
) : RequestCallbacks {
    override val errorHandler: RequestCallbacks.ErrorHandler get() = exceptionHandler

    /**
     * Each call builds a new listener object, and its dispatcher is always Dispatchers.IO.
     */
    override val responseListener: RequestCallbacks.Listener
        get() = object : RequestCallbacks.Listener {
            override val dispatcher = Dispatchers.IO
        }
}
