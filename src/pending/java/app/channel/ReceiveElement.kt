package app.channel

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp
import kotlinx.coroutines.internal.Symbol

/**
 * A queued node that waits for its element to be taken by a receiver.
 */
internal abstract class ReceiveElement: LockFreeLinkedListNode() {

    /**
     * On close, resumeSenders reports a SendBuffered node's element as undelivered and calls
     * resumeReceiveClosed on any other node.
     */
    abstract fun getResult(): Any?

    abstract fun resumeReceiveClosed(closed: Closed<*>)

    abstract fun completeReceive()

    abstract fun tryResumeReceive(otherOp: PrepareOp?): Symbol?
}
