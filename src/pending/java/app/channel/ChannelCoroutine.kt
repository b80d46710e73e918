/*
 * Ties a coroutine's lifecycle to its channel. Normal completion closes the channel without a
 * cause, and cancellation closes it with the cancellation cause.
 */
package app.channel

import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

/**
 * 채널 코루틴
 */
internal open class ChannelCoroutine<E>(
    parentContext: CoroutineContext,
    channel: BufferedChannel<E>
) : EventBusSubscriber<Unit>(parentContext, channel, true, true), ChannelApi<E> {

    override val isActive: Boolean get() = super.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // When close returns false and the cause was not handled, the cause goes to
        // handleCoroutineException with this context rather than being dropped.
        if (!channel.close(cause) && !handled)
            handleCoroutineException(context, cause)
    }

    override fun onCompleted(value: Unit) {
        channel.close(null)
    }

}
