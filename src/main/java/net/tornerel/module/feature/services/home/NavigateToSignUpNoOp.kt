/*
 * Singleton zero-argument callback whose invocation does nothing.
 */
package net.tornerel.module.feature.services.home

object NavigateToSignUpNoOp : () -> Unit {

    override fun invoke() = Unit
}
