/*
 * Serves as a base for flows whose values a subclass writes into a channel through produce.
 * collect opens a scope with runSuspendScope and passes everything from produceImpl on to the
 * collector through emitAll. The constructor keeps the context, capacity and overflow policy, and
 * toString reports only the ones that differ from their defaults.
 */
package app.coroutine

import app.channel.ChannelApi
import app.flow.FlowCollector
import app.flow.SuspendingFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import viewutil.runSuspendScope

abstract class ChannelFlow<T>(
  val context: CoroutineContext,
  val capacity: Int,
  val onBufferOverflow: BufferOverflow,
) : SuspendingFlow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    runSuspendScope {
      collector.emitAll(produceImpl(this))
    }
  }

  abstract suspend fun produce(channel: ChannelApi<in T>)

  /**
   * With an empty context, capacity 64 and SUSPEND, this prints the simple class name followed by
   * "[capacity=64]". If all three are at their defaults, the brackets are empty.
   */
  override fun toString(): String = buildString {
    append(javaClass.simpleName)
    append('[')
    val list = ArrayList<Any>(4)
    if (context !== EmptyCoroutineContext) list += "context=$context"
    // -3 marks a capacity that was left unspecified
    if (capacity != -3) list += "capacity=$capacity"
    if (onBufferOverflow != BufferOverflow.SUSPEND) list += "onBufferOverflow=$onBufferOverflow"
    append(list.joinToString(", "))
    append(']')
  }
}
