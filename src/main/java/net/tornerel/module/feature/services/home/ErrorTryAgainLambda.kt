/*
 * Function object that forwards each invocation to the given retry callback.
 */
package net.tornerel.module.feature.services.home

class ErrorTryAgainLambda(private val onTryAgain: () -> Unit) : () -> Unit {
    override fun invoke() = onTryAgain()
}
