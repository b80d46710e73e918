package ui.home.ads

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.hungrily.R
import r5.f_2
import ui.holder.ItemHolderBase

class HomeAdsHeaderItem(
    private val headerId: Int,
    private val title: String
) : ItemHolderBase(), f_2 {

    /**
     * Equality and hash use headerId only. Two headers with the same id but different titles count
     * as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is HomeAdsHeaderItem && headerId == other.headerId

    override fun hashCode(): Int = headerId

    override fun getLayoutResId(): Int = R.layout.fooddelivery_home_ad_header_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<*>): RecyclerView.ViewHolder =
        HeaderViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<*>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<*>
    ) {
        val viewHolder = holder as? HeaderViewHolder ?: return
        // The title is fixed at construction, so payloads change nothing.
        viewHolder.titleView.text = title
    }

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ItemHolderBase.ItemHolder(view, adapter, false) {
        /**
         * The layout root must itself be an AppCompatTextView, or this cast throws.
         */
        val titleView: AppCompatTextView = view as AppCompatTextView
    }
}
