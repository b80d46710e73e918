/*
 * Provides a section header for FlexibleAdapter lists that shows one title string. The layout root
 * must be an AppCompatTextView, because the holder casts the inflated view to that type, and
 * binding only sets the title. Identity rests on headerId alone. Two headers with the same id but
 * different titles compare equal, so the adapter treats them as the same item.
 */
package ui.home.ads

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import eu.davidea.flexibleadapter.items.IHeader
import ui.holder.ItemHolderBase

class HomeAdsHeaderItem(
    private val headerId: Int,
    private val title: String
) : ItemHolderBase(), IHeader<ItemHolderBase.ItemHolder> {

    override fun equals(other: Any?): Boolean =
        other is HomeAdsHeaderItem && headerId == other.headerId

    override fun hashCode(): Int = headerId

    override fun getLayoutRes(): Int = R.layout.fooddelivery_home_ad_header_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder =
        HeaderViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as? HeaderViewHolder ?: return
        viewHolder.titleView.text = title
    }

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ItemHolderBase.ItemHolder(view, adapter, false) {
        val titleView: AppCompatTextView = view as AppCompatTextView
    }
}
