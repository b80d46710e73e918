/*
 * Extends AbstractChannel with an offer that appends the element to the queue as a buffered send
 * node when no receiver takes it at once. On close, queued buffered elements are reported as
 * undelivered, and every other waiter is resumed with the closed cause.
 */
package app.channel

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import java.util.ArrayList

internal open class RendezvousChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysEmpty: Boolean  get() = true

    /**
     * Loops until the element is delivered, queued or rejected by a Closed token; any other base
     * result is an error.
     */
    override fun offerInternal(element: E): Any {
        while (true) {
            // attempt to send
            val result = super.offerInternal(element)
            when {
                result === OFFER_SUCCESS -> return OFFER_SUCCESS
                result === OFFER_FAILED -> {} // Ok -- proceeed
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
            // buffer the element unless a receiver or a close token is already queued
            val sendBuffered = BufferedSends.SendBuffered(element)
            var receive: Sender<*>?
            while (true) {
                // A Sender at the queue tail, a receiver or Closed token, blocks appending.
                // Otherwise addNext links the node after prev, and a failed addNext retries with
                // the current tail.
                val prev = queue.prevNode
                if (prev is Sender<*>) {
                    receive = prev
                    break
                }
                if (prev.addNext(sendBuffered, queue)) {
                    receive = null
                    break
                }
            }
            // A null receive means the element was queued, which counts as a successful offer.
            if (receive == null) return OFFER_SUCCESS
            // A Closed token at the tail rejects the offer with that token.
            if (receive is Closed<*>) return receive
            // a receiver is queued, so try to send again
        }
    }

    /**
     * waiters is null, one node or an ArrayList of nodes. Buffered sends report their element to
     * onUndeliveredElement; every other node is resumed as closed.
     */
    override fun resumeSenders(waiters: Any?, cause: Closed<*>) {
        var undeliveredElementException: UndeliveredElementException? = null

        when {
            waiters == null -> return
            waiters !is ArrayList<*> -> { // single waiter
                (waiters as ReceiveElement).apply {
                    when (this) {
                        is BufferedSends.SendBuffered<*> -> {
                            onUndeliveredElement?.let {
                                // The earlier exception is passed in and the result kept, so one
                                // failing callback does not stop the rest; the exception is thrown
                                // at the end.
                                undeliveredElementException = callUndeliveredElementCatchingException(it, element as E, undeliveredElementException)
                            }
                        }
                        else -> resumeReceiveClosed(cause)
                    }
                }
            }
            else -> { // multiple waiters
                // Walks the list from the last index to the first.
                for (i in waiters.indices.reversed()) {
                    (waiters[i] as ReceiveElement).apply {
                        when {
                            this is BufferedSends.SendBuffered<*> -> onUndeliveredElement?.let {
                                undeliveredElementException = callUndeliveredElementCatchingException(it, element as E, undeliveredElementException)
                            }
                            else -> resumeReceiveClosed(cause)
                        }
                    }
                }
            }
        }

        undeliveredElementException?.let { throw it }
    }
}
