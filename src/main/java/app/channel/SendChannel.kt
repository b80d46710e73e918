/*
 * Sending side of a channel: offer an element, close it, and observe closing.
 */
package app.channel

interface SendChannel<in E> {

    fun offer(data: E) : Boolean

    fun close(cause: Throwable? = null) : Boolean

    fun invokeOnClose(handler: (Throwable) -> Unit)

    fun isClosedForSend(): Boolean
}
