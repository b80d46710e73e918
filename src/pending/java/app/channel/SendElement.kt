/*
 * Base queue node for senders: the resume result defaults to OFFER_SUCCESS, and the
 * undelivered-element hook defaults to none.
 */
package app.channel

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class SendElement<E> : LockFreeLinkedListNode(), Sender<E> {
    override fun resumeValue(): Any = OFFER_SUCCESS

    open fun onUndeliveredElement(element: E): ((Throwable) -> Unit)? = null

    abstract fun resumeSendClosed(closed: Closed<*>)
}
