/*
 * Callback that forwards the featured entry at the clicked index to onClickedItem.
 */
package net.tornerel.module.reservations.home.flexiitem

import android.view.View

import app.home.ui.FeaturedFlexiItem

internal class FeaturedFlexiItemBindViewHolder1(private val item: FeaturedFlexiItem) : (View, Int) -> Unit {
    override fun invoke(view: View, index: Int) {
        val featuredList = item.featuredItems
        // With no handler set, the list is never indexed.
        item.onClickedItem?.invoke(featuredList[index])
    }
}
