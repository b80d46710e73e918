/*
 * Builds a home feed row that shows a title above a nested RecyclerView of merchants, each
 * rendered by NewMerchantItemFlexiItem. The outer FlexibleAdapter creates a NewMerchantViewHolder,
 * which looks up the title and the nested list once. Each bind fills in the title, wraps every
 * merchant in a child item and gives the nested list a fresh adapter. A tap on a child is mapped
 * back by position to the merchants list and passed to onMerchantClick.
 */
package ui.home.ads

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.image.ImageLoader
import app.ui.SpacingDecoration
import app.view.DebouncedItemClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.models.merchant.Merchant
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase
import ui.recycler.RecyclerLayoutHelper

class NewMerchantFlexiItem(
    var sectionTitle: String,
    var merchants: List<Merchant>,
    var imageLoader: ImageLoader,
    var onMerchantClick: (Merchant) -> Unit
) : ItemHolderBase() {

    /**
     * Equality looks only at sectionTitle, so two rows with the same title but different merchants
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is NewMerchantFlexiItem) {
            return this.sectionTitle == other.sectionTitle
        }
        return false
    }

    override fun hashCode() = merchants.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ItemHolderBase.ItemHolder {
        // This runs every time the adapter creates a holder for this row, not once per adapter.
        adapter.showAllHeaders()
        return NewMerchantViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (holder !is NewMerchantViewHolder) return


        holder.tvTitle.text = sectionTitle

        // There is one child item per merchant, in the same order, which lets the click handler
        // below index merchants by the clicked position.
        val merchantItems = merchants.map {
            NewMerchantItemFlexiItem(it, imageLoader)
        }

        val merchantAdapter =
            FlexibleAdapter<IFlexible<*>>(merchantItems)

        merchantAdapter.mItemClickListener =
            DebouncedItemClickListener { _, clickedPosition ->
                onMerchantClick(merchants[clickedPosition])
            }

        // Layout configuration
        RecyclerLayoutHelper.setup(
            context = holder.context,
            recyclerView = holder.rvPartners,
            orientation = 0,
            reverse = false
        )

        // Apply spacing once
        if (holder.rvPartners.itemDecorationCount == 0) {
            // Holders are recycled and rebound, so without the count check each bind would add
            // another spacing decoration and the gaps would keep growing.
            holder.rvPartners.addItemDecoration(
                SpacingDecoration(
                    holder.context.resources.getDimensionPixelSize(
                        R.dimen.dimen_margin_item_default_margin
                    )
                )
            )
        }

        holder.rvPartners.overScrollMode = View.OVER_SCROLL_NEVER
        // Each bind attaches a new adapter, which replaces whatever the recycled holder showed
        // before.
        holder.rvPartners.adapter = merchantAdapter
        holder.rvPartners.isNestedScrollingEnabled = true
    }

    override fun getLayoutRes(): Int =
        R.layout.fooddelivery_home_new_partners

    class NewMerchantViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) : ItemHolder(view, adapter, false) {

        /**
         * This throws a NullPointerException naming the resource if the inflated layout lacks this
         * view.
         */
        val rvPartners: RecyclerView =
            view.requireChildView(R.id.rvNewPartners)

        val context: Context = view.context

        val tvTitle: AppCompatTextView =
            view.requireChildView(R.id.tvNewPartners)

        init {
            // The cast fails with a ClassCastException unless the inflated root is a LinearLayout.
            view as LinearLayout
        }
    }
}

// Looks up a required child view, failing with its resource name when it is absent
internal fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
