package app.errorhandling

import app.request.RequestCallbacks
import javax.inject.Inject
import n6.k0_2
import app.coroutine2.e_2

class ErrorHandlingProvider @Inject constructor(
    private val exceptionHandler: NetworkExceptionHandler,
) : RequestCallbacks {
    override fun getErrorHandler(): RequestCallbacks.ErrorHandler? = exceptionHandler

    /**
     * Each call builds a new listener object, and its executor is always k0_2.b.
     */
    override fun getResponseListener(): RequestCallbacks.Listener? =
        object : RequestCallbacks.Listener {
            override fun getExecutor(): e_2? = k0_2.b
        }
}
