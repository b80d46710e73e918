/*
 * Cold flow that reruns block for each collector; AbstractFlow's wrapper checks that emissions
 * stay in the collecting context.
 */
package app.flow

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

class BlockFlow<T>(
  val block: suspend FlowCollector<T>.() -> Unit,
) : AbstractFlow<T>() {
  override suspend fun collectSafely(collector: FlowCollector<T>) = collector.block()
}
