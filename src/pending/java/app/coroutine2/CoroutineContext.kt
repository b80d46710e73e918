/*
 * Declares a context interface with fold, lookup by key, removal by key and plus. Its Element
 * sub-interface supplies defaults under which each element acts as a context holding only itself.
 */
package app.coroutine2

import kotlin.coroutines.EmptyCoroutineContext

interface CoroutineContext {
    fun <R> fold(initial: R, operation: (R, Element) -> R): R

    operator fun <E : Element> get(key: Key<E>): E?

    fun minusKey(key: Key<*>): CoroutineContext

    operator fun plus(context: CoroutineContext): CoroutineContext

    interface Key<E : Element>

    interface Element : CoroutineContext {
        val key: Key<*>

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

        override operator fun <E : Element> get(key: Key<E>): E? = if (this.key == key) this as E else null

        override fun minusKey(key: Key<*>): CoroutineContext =
                if (this.key == key) EmptyCoroutineContext else this

        /**
         * An empty right side returns this element. Otherwise the other context is folded,
         * starting from this element, through plusOperation.
         */
        override fun plus(context: CoroutineContext): CoroutineContext =
                if (context === EmptyCoroutineContext) this else context.fold(this, plusOperation)
    }
}
