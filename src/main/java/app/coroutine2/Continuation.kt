/*
 * Declares a continuation that exposes its context and resumes with an untyped result.
 */
package app.coroutine2

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> {
    val context: CoroutineContext


    fun resumeWith(result: Any?)
}
