package app.overlay.request

import kotlin.LazyThreadSafetyMode
import kotlin.SafePublicationLazyImpl
import kotlin.SynchronizedLazyImpl
import kotlin.UnsafeLazyImpl

fun <T> synchronizedLazy(initializer: () -> T): LazyValue<T> = SynchronizedLazyImpl(initializer)

/**
 * Maps each thread-safety mode to its implementation; the when covers every mode.
 */
fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): LazyValue<T> {
    return when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
    }
}
