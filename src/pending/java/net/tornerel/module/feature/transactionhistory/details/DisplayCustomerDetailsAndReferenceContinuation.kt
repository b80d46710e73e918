/*
 * Continuation for presenter.displayCustomerDetailsAndReference, with four untyped state slots, a
 * label and the last result. Each time it is resumed, it stores the result, sets the label's sign
 * bit and calls that function again, passing null and itself.
 */
package net.tornerel.module.feature.transactionhistory.details

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DisplayCustomerDetailsAndReferenceContinuation(
    private val presenter: TransactionHistoryDetailsPresenter,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var state0: Any? = null
    var state1: Any? = null
    var state2: Any? = null
    var state3: Any? = null

    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit tells the suspend function that this continuation is being resumed
        label = label or (1 shl 31)
        return presenter.displayCustomerDetailsAndReference(null, this)
    }
}
