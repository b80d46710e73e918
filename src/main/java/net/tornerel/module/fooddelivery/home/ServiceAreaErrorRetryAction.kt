/*
 * No-argument callback that forwards each invocation to the supplied onTryAgain function.
 */
package net.tornerel.module.fooddelivery.home

class ServiceAreaErrorRetryAction(private val onTryAgain: Function0<Unit>) : Function0<Unit> {
    override fun invoke(): Unit {
        onTryAgain()
        return Unit
    }
}
