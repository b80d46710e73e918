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
import net.tornerel.hungrily.R
import r5.f_2
import r5.g_2
import ui.holder.ItemHolderBase
import ui.recycler.RecyclerLayoutHelper

// ============================================================
// HomeAdsSection  (horizontal RecyclerView section)
// ============================================================

abstract class HomeAdsSection(
    headerId: Int,
    val headerTitle: String,
    private val items: List<CarouselItem>,
    private val imageLoader: ImageLoader,
    private val onItemClick: (CarouselItem) -> Unit
) : ItemHolderBase(), g_2 {

    /**
     * Starts as a header built from headerId and headerTitle. It is replaced only through l.
     */
    private var header = HomeAdsHeaderItem(headerId, headerTitle)

    override fun l(header: f_2) {
        // Any header other than HomeAdsHeaderItem throws ClassCastException here.
        this.header = header as HomeAdsHeaderItem
    }

    override fun n(): f_2 = header

    override fun getLayoutResId(): Int = R.layout.fooddelivery_home_ads

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<*>): RecyclerView.ViewHolder {
        adapter.g0(false)
        return ViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<*>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<*>
    ) {
        // Holders of any other type are left unbound.
        val viewHolder = holder as? ViewHolder ?: return

        // Resolve each carousel item's image URL; other item types get an empty URL
        val adItems = items.map { item ->
            val url = when (item) {
                is CarouselItem.Banner.Remote -> item.url
                is CarouselItem.Banner.Local -> item.url
                is CarouselItem.Poster.Remote -> item.url
                is CarouselItem.Poster.Local -> item.url
                else -> ""
            }
            // Items with an empty URL still get a slot showing the placeholder. This keeps adItems
            // one-to-one with items, in the same order.
            HomeAdItem(url, imageLoader, R.drawable.home_advertisement_placeholder)
        }

        val nestedAdapter = FlexibleAdapter(adItems).apply {
            // The click position indexes items directly, which is correct only because adItems
            // maps items one-to-one in order.
            W = DebouncedItemClickListener { view: View, position: Int ->
                onItemClick(items[position])
                false
            }
        }

        // Horizontal with no divider, and reverse stays false.
        RecyclerLayoutHelper.setup(
            context = viewHolder.context,
            recyclerView = viewHolder.recyclerView,
            orientation = RecyclerView.HORIZONTAL,
            showDivider = false
        )

        // Bind runs again on recycled holders, and this check stops spacing from stacking. It
        // relies on setup adding no divider when showDivider is false.
        if (viewHolder.recyclerView.itemDecorationCount == 0) {
            viewHolder.recyclerView.addItemDecoration(
                SpacingDecoration(
                    itemSpacing = viewHolder.context.resources
                        .getDimensionPixelSize(R.dimen.dimen_margin_item_default_margin)
                )
            )
        }

        // A fresh nested adapter replaces the old one on every bind.
        viewHolder.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        viewHolder.recyclerView.adapter = nestedAdapter
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ItemHolderBase.ItemHolder(view, adapter, false) {
        /**
         * Fails fast, naming the resource, if the layout has no rvAds.
         */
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
