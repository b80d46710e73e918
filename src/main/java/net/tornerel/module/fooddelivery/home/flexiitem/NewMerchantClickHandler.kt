/*
 * Forwards a tap at an index to the item's optional onMerchantClick callback, passing the merchant
 * at that index.
 */
package net.tornerel.module.fooddelivery.home.flexiitem

import android.view.View
import ui.home.ads.NewMerchantFlexiItem

class NewMerchantClickHandler(private val flexiItem: NewMerchantFlexiItem) : Function2<View, Int, Unit>{
  override fun invoke(view: View, index: Int) {
    flexiItem.onMerchantClick?.invoke(flexiItem.merchants[index])
  }
}
