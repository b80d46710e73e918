/*
 * Defines a context key that carries a cast function for narrowing elements.
 */
package app.coroutine2

import kotlin.coroutines.CoroutineContext

abstract class AbstractCoroutineContextKey<B : CoroutineContext.Element, E : B>(baseKey: CoroutineContext.Key<B>, val safeCast: (CoroutineContext.Element) -> E?) : CoroutineContext.Key<E> {
    /**
     * Walks down through chained keys of this kind, so it stores the first base key that is not an
     * AbstractCoroutineContextKey.
     */
    val topmostKey: CoroutineContext.Key<*> = if (baseKey is AbstractCoroutineContextKey<*, *>) baseKey.topmostKey else baseKey
}
