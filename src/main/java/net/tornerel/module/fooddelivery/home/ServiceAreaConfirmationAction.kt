/*
 * No-argument callback that runs the supplied proceed function each time it is invoked.
 */
package net.tornerel.module.fooddelivery.home

class ServiceAreaConfirmationAction(private val proceed: Function0<Unit>) : Function0<Unit> {
    override fun invoke(): Unit {
        proceed()
        return Unit
    }
}
