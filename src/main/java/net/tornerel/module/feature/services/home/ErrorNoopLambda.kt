/*
 * Singleton function object whose invocation does nothing and returns Unit.
 */
package net.tornerel.module.feature.services.home

object ErrorNoopLambda : () -> Unit {
    override fun invoke() = Unit
}
