/*
 * Combines a coroutine scope and the sending side of a channel in one internal type.
 */
package app.channel

import kotlinx.coroutines.CoroutineScope

internal interface ChannelApi<E> : CoroutineScope, SendChannel<E>
