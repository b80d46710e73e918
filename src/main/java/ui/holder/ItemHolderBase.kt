/*
 * Base for FlexibleAdapter items whose view holder is the nested ItemHolder, which passes a null
 * payload flag on as false.
 */
package ui.holder

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder

abstract class ItemHolderBase : AbstractFlexibleItem<ItemHolderBase.ItemHolder>() {
	abstract class ItemHolder (view: View?, flexibleAdapter: FlexibleAdapter<*>?, payload: Boolean?) : FlexibleViewHolder(view, flexibleAdapter, payload ?: false)
}
