/*
 * Gives ProductAdapterItem rows one grid span and every other row two spans, looking up each item
 * in the activity's adapter by position.
 */
package menu

import androidx.recyclerview.widget.GridLayoutManager
import app.product.ProductAdapterItem
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity

public class MenuSpanSizeLookup(public val activity: FoodDeliveryMenuActivity) : GridLayoutManager.SpanSizeLookup() {
	public override fun getSpanSize(position: Int): Int {
		return if (activity.adapter.getItem(position) is ProductAdapterItem) 1 else 2
	}
}
