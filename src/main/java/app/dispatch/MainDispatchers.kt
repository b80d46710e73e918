package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainDispatchers {
    @Volatile
    private var choreographer: Choreographer? = null


    /**
     * Returns an asynchronous handler when requested and obtainable, otherwise a plain Handler on
     * the same looper.
     */
    @VisibleForTesting
    fun createMainHandler(
        looper: Looper,
        async: Boolean
    ): Handler {
        if (async) {
            // From API 28 the static createAsync factory exists. Reflection errors here are not
            // caught and propagate.
            if (Build.VERSION.SDK_INT >= 28) {
                // Async handlers are obtained through the static factory
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                return method.invoke(null, looper) as Handler
            }
            // Below 28, only a missing constructor falls back to a plain handler. Other reflection
            // errors propagate.
            try {
                // Hidden constructor taking the async flag
                return Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Constructor not available, fall back to a normal handler
            }
        }

        // Fallback in all other cases
        return Handler(looper)
    }


    init {
        // The main-looper context is created eagerly; failures are swallowed and the result is not kept
        runCatching {
            createMainHandler(Looper.getMainLooper(), true).asCoroutineDispatcher(null)
        }.getOrNull()
    }
}
