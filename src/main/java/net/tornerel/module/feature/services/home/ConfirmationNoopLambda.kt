/*
 * Function object that does nothing when invoked and returns Unit.
 */
package net.tornerel.module.feature.services.home

object ConfirmationNoopLambda : () -> Unit {
    override fun invoke() = Unit
}
