/*
 * Channel-based flow carrying a block run against a ChannelApi, passing its context, capacity and
 * overflow policy through to ChannelFlow.
 */
package app.flow

import app.channel.ChannelApi
import app.coroutine.ChannelFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

open class BlockChannelFlow<T>(
  val block: suspend ChannelApi<T>.() -> Unit,
  context: CoroutineContext,
  capacity: Int,
  onBufferOverflow: BufferOverflow,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
  /**
   * Puts the block's own toString ahead of the parent's description.
   */
  override fun toString(): String {
    return "block[$block] -> ${super.toString()}"
  }
}
