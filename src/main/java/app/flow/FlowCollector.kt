/*
 * Receives values one at a time through a suspending emit, as SuspendingFlow.collect requires.
 */
package app.flow

interface FlowCollector<in T> {
  suspend fun emit(value: T)
}
