/*
 * A coroutine context element that carries a Throwable and is found by its companion Key.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

class FailureContext(val cause: Throwable) : CoroutineContext.Element {
  companion object Key : CoroutineContext.Key<FailureContext>

  override val key: CoroutineContext.Key<*> = Key
}
