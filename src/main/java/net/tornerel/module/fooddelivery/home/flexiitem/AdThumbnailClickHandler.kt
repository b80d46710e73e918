/*
 * Forwards a tap at an index to the section's optional onItemClick callback, passing the item at
 * that index.
 */
package net.tornerel.module.fooddelivery.home.flexiitem

import android.view.View
import ui.home.ads.AdThumbnailFlexiItem

class AdThumbnailClickHandler(private val section: AdThumbnailFlexiItem) : Function2<View, Int, Unit> {
  override fun invoke(view: View, index: Int) {
    section.onItemClick?.invoke(section.items[index])
  }
}
