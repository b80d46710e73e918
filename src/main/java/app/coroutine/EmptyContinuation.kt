/*
 * A continuation that drops whatever result or exception it is resumed with, and runs in an empty
 * context.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContinuation : Continuation<Any> {
  override val context: CoroutineContext = EmptyCoroutineContext

  override fun resumeWith(result: Result<Any>) {
  }
}
