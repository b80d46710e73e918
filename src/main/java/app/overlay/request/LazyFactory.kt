/*
 * Wraps Kotlin's lazy so a caller can choose the thread-safety mode; synchronizedLazy keeps lazy's
 * default synchronized mode.
 */
package app.overlay.request

import kotlin.Lazy as LazyValue
import kotlin.LazyThreadSafetyMode

fun <T> synchronizedLazy(initializer: () -> T): LazyValue<T> = lazy(initializer)

/**
 * Each mode maps to the lazy mode of the same name, so the result matches calling lazy(mode,
 * initializer) directly.
 */
fun <T> lazyWithMode(mode: LazyThreadSafetyMode, initializer: () -> T): LazyValue<T> {
    return when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }
}
