package app.channel

import kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp
import kotlinx.coroutines.internal.Symbol

/**
 * A queued node that an offered element can be handed to.
 */
internal interface Sender<E> {
    fun completeResumeSend(element: E)

    fun resumeValue(): Any

    /**
     * Null means this node could not be resumed with the element.
     */
    fun tryResumeSend(element: E?, otherOp: PrepareOp?): Symbol?
}
