/*
 * Wraps a callback so that invoking this object runs that callback.
 */
package net.tornerel.module.feature.services.home

class ConfirmationProceedLambda(private val proceed: () -> Unit) : () -> Unit {
    override fun invoke() = proceed()
}
