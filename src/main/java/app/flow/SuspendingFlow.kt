/*
 * Source that delivers its values by calling emit on the collector passed to its suspending
 * collect.
 */
package app.flow

interface SuspendingFlow<T> {
  suspend fun collect(collector: FlowCollector<T>)
}
