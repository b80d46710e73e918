/*
 * Singleton no-argument callback that does nothing when invoked and holds no state.
 */
package net.tornerel.module.fooddelivery.home

object ServiceAreaErrorNoOp : Function0<Unit> {
    override fun invoke(): Unit {
        return Unit
    }
}
