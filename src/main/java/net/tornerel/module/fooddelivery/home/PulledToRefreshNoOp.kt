/*
 * Callback for pull-to-refresh that does nothing when invoked.
 */
package net.tornerel.module.fooddelivery.home

internal object PulledToRefreshNoOp : () -> Unit {
    override fun invoke() = Unit
}
