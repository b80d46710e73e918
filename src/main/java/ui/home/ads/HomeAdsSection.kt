/*
 * Builds a home-screen row made of a header and a horizontally scrolling list of ad images. The
 * item owns a HomeAdsHeaderItem, which the adapter may replace. On bind it maps each CarouselItem
 * to a HomeAdItem and puts them in a fresh nested FlexibleAdapter whose click listener reports the
 * carousel item at the clicked position. It then lays out the inner RecyclerView horizontally
 * without dividers and attaches the adapter.
 */
package ui.home.ads

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.carousel.CarouselItem
import app.image.ImageLoader
import app.ui.SpacingDecoration
import app.view.DebouncedItemClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.ISectionable
import ui.holder.ItemHolderBase
import ui.recycler.RecyclerLayoutHelper

// ============================================================
// HomeAdsSection  (horizontal RecyclerView section)
// ============================================================

abstract class HomeAdsSection(
    headerId: Int,
    val headerTitle: String,
    val items: List<CarouselItem>,
    private val imageLoader: ImageLoader,
    val onItemClick: (CarouselItem) -> Unit
) : ItemHolderBase(), ISectionable<ItemHolderBase.ItemHolder, IHeader<*>> {

    private var header = HomeAdsHeaderItem(headerId, headerTitle)

    /**
     * Only a HomeAdsHeaderItem is accepted; any other header type makes the cast throw
     * ClassCastException.
     */
    override fun setHeader(header: IHeader<*>) {
        this.header = header as HomeAdsHeaderItem
    }

    override fun getHeader(): IHeader<*> = header

    override fun getLayoutRes(): Int = R.layout.fooddelivery_home_ads

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder {
        // Creating a holder also tells the parent adapter to show all headers, so this section's
        // title appears.
        adapter.showAllHeaders()
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = holder as? ViewHolder ?: return

        // Resolve each carousel item's image URL; other item types get an empty URL
        val adItems = items.map { item ->
            val url = when (item) {
                is CarouselItem.MustTry -> item.imageUrl
                is CarouselItem.Promo -> item.imageUrl
                else -> ""
            }
            HomeAdItem(url, imageLoader, R.drawable.home_advertisement_placeholder)
        }

        // Nested positions match indexes in items because adItems is mapped in the same order. The
        // listener relies on this, so tapping tile 2 reports items[2].
        val nestedAdapter = FlexibleAdapter(adItems).apply {
            mItemClickListener = DebouncedItemClickListener { view: View, position: Int ->
                onItemClick(items[position])
                false
            }
        }

        // This runs on every bind and installs a new layout manager each time; with showDivider
        // false, no divider is added.
        RecyclerLayoutHelper.setup(
            context = viewHolder.context,
            recyclerView = viewHolder.recyclerView,
            orientation = RecyclerView.HORIZONTAL,
            showDivider = false
        )

        // The count guard keeps a recycled holder from stacking spacing decorations across
        // rebinds.
        if (viewHolder.recyclerView.itemDecorationCount == 0) {
            viewHolder.recyclerView.addItemDecoration(
                SpacingDecoration(
                    spacing = viewHolder.context.resources
                        .getDimensionPixelSize(R.dimen.dimen_margin_item_default_margin)
                )
            )
        }

        viewHolder.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        viewHolder.recyclerView.adapter = nestedAdapter
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ItemHolderBase.ItemHolder(view, adapter, false) {
        val recyclerView: RecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvAds)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rvAds)
            )
        /**
         * The root view must be a LinearLayout, or this cast throws.
         */
        val context: Context = (view as LinearLayout).context
    }
}
