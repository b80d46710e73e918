package app.channel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator as EventListener
import kotlinx.coroutines.channels.ChannelResult as ReceiveResult

/**
 * Covariant in E, so a channel of a subtype can be read as a channel of its supertype.
 */
interface ReceiveChannel<out E> {

    fun cancel(cause: CancellationException?)

    /**
     * 이 채널의 요소들을 처리하는 반복기를 반환한다.
     */
    operator fun iterator(): EventListener<E>

    /**
     * 요소를 받을 때까지 일시 중단하고, 그 수신 결과를 반환한다.
     */
    suspend fun hasNext() : ReceiveResult<E>
}
