/*
 * Declares a view that shows one line item's details and loads its image by URL name.
 */
package app.cart

import androidx.appcompat.widget.AppCompatImageView
import app.cart3.CartLineItem

interface CartLineItemView {

    fun showLineItemDetails(lineItem: CartLineItem)

    fun loadItemImage(image: AppCompatImageView, urlName: String)
}
