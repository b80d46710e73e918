/*
 * Keeps at most one buffered element under a lock. An offer either hands the element straight to a
 * waiting receiver or replaces the stored value. A poll takes the stored value and resets it to
 * EMPTY. A replaced value that was never received goes to onUndeliveredElement, and that
 * callback's exception is rethrown once the new state is in place.
 */
package app.channel

import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Conflated channel
 */
internal open class ConflatedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    /**
     * Guards value and the receiver scan; enqueueReceive takes it too, so no receiver is queued
     * between the scan and the store.
     */
    private val lock = ReentrantLock()
    /**
     * Holds either the EMPTY marker or the single stored element, so its type is Any?.
     */
    private var value: Any? = EMPTY

    final override val isBufferEmpty: Boolean get() = value === EMPTY
    final override val isBufferAlwaysEmpty: Boolean get() = false


    override fun offerInternal(element: E): Any {
        var receive: Sender<E>? = null

        lock.withLock {
            closedForSend?.let { return it }

            // A receiver can wait only while nothing is stored. Any receiver whose tryResumeSend
            // returns null is skipped, and the next one is taken.
            if (value === EMPTY) {
                while (true) {
                    receive = takeFirstReceiveOrPeekClosed() ?: break
                    if (receive is Closed<*>) return receive!!
                    if (receive!!.tryResumeSend(element, null) != null) {
                        // hand the element over to the waiting receiver outside of the lock
                        return@withLock
                    }
                }
            }

            // Example: with 1 stored, offer(2) passes 1 to onUndeliveredElement and stores 2; any
            // callback exception is thrown instead of returning.
            val undeliveredElement = swapValue(element)
            if (undeliveredElement != null) {
                throw undeliveredElement
            }
            return OFFER_SUCCESS
        }

        // Reached only via return@withLock, so receive is set; the hand-off completes outside the
        // lock.
        receive!!.completeResumeSend(element)
        return receive!!.resumeValue()
    }

    override fun enqueueReceive(receive: SendElement<in E>): Boolean = lock.withLock {
        super.enqueueReceive(receive)
    }

    /**
     * Cancellation reports any stored element as undelivered, but its exception is thrown only
     * after super.onCancelIdempotent has run.
     */
    override fun onCancelIdempotent(wasClosed: Boolean) {
        val undeliveredElementException = lock.withLock {
            swapValue(EMPTY)
        }
        super.onCancelIdempotent(wasClosed)
        undeliveredElementException?.let { throw it }
    }

    override fun pollInternal(): Any? {
        lock.withLock {
            var result = value

            // Empty means the closed token if closed for send, otherwise POLL_FAILED.
            if (result === EMPTY) return closedForSend ?: POLL_FAILED

            value = EMPTY
            return result
        }
    }

    /**
     * Returns rather than throws the callback's exception so callers can finish first; nothing is
     * reported when the old value is EMPTY.
     */
    private fun swapValue(value: Any?): UndeliveredElementException? {
        var undeliveredElementException: UndeliveredElementException? = null
        if (this.value !== EMPTY) {
            onUndeliveredElement?.let {
               undeliveredElementException = callUndeliveredElementCatchingException(it, this.value as E)
            }
        }
        this.value = value
        return undeliveredElementException
    }

    override fun describeState(): String {
        return "(value=$value)"
    }
}
