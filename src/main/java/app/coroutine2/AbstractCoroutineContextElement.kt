/*
 * Makes a single context element act as a context holding only itself. Folding visits just this
 * element, lookup and removal compare against its own key, and adding the empty context leaves it
 * unchanged.
 */
package app.coroutine2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class AbstractCoroutineContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = if (this.key == key) this as E else null

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this

    /**
     * Adding the empty context returns this as is; any other context goes to the interface's
     * default plus.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = if (context === EmptyCoroutineContext) this else super.plus(context)
}
