package app.recentsearch

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.module.feature.cart.CartFlexiItem

/**
 * A cart row's remove button: hands the row's line to the screen, which removes it from the cart.
 */
class RemoveClickListener(
    private val adapter: FlexibleAdapter<*>,
    private val position: Int,
    private val holder: CartFlexiItem.CartFlexiItemHolder,
    private val item: CartFlexiItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.imageLoader?.showLineItemDetails(item.product)
    }
}
