/*
 * Declares a context element, found through its companion Key, that wraps continuations and is
 * told when a wrapped one is released.
 */
package app.coroutine2

import kotlin.coroutines.CoroutineContext

interface ContinuationInterceptor : CoroutineContext.Element {
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>


    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>


    fun releaseInterceptedContinuation(continuation: Continuation<*>)


}
