/*
 * Callback that does nothing, passed as the second action to sign-up navigation.
 */
package net.tornerel.module.fooddelivery.home

internal object StickerNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
