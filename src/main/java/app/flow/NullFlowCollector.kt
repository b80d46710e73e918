/*
 * Collector whose emit throws NullPointerException for any value, null included.
 */
package app.flow

class NullFlowCollector : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    throw NullPointerException()
  }
}
