/*
 * A home-screen section that shows a header label above a horizontal list of featured items. Each
 * bind builds a fresh nested FlexibleAdapter by mapping featuredItems to FeaturedItemFlexiItem in
 * order. A debounced click listener maps the clicked position back to the same list and hands that
 * FeaturedItem to onClickedItem. FeaturedViewHolder finds its views by ID and fails with the
 * resource name when one is missing.
 */
package app.home.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.home.ui.FeaturedItemFlexiItem
import app.image.ImageLoader
import app.view.DebouncedItemClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import reservation.home.FeaturedItem
import ui.holder.ItemHolderBase
import ui.holder.ItemHolderBase.ItemHolder

internal data class FeaturedFlexiItem(
    var headerLabel: String,
    var featuredItems: List<FeaturedItem>,
    var imageLoader: ImageLoader,
    var onClickedItem: (FeaturedItem) -> Unit,
) : ItemHolderBase() {

    /**
     * onClickedItem is not compared, so two sections that differ only in their click callback
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != this.javaClass) return false
        other as FeaturedFlexiItem
        if (headerLabel != other.headerLabel) return false
        if (featuredItems != other.featuredItems) return false
        if (imageLoader != other.imageLoader) return false
        return true
    }

    /**
     * Only featuredItems feeds the hash; equal objects always have equal featuredItems, so they
     * always share a hash code.
     */
    override fun hashCode(): Int {
        return featuredItems.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>,
    ): ItemHolder {
        return FeaturedViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (holder is FeaturedViewHolder) {
            holder.titleView.text = headerLabel
            // A new adapter is created on every bind and replaces whatever adapter the recycled
            // holder's list had before.
            val featuredItemsAdapter = FlexibleAdapter<IFlexible<*>>(
                featuredItems.map { item ->
                    FeaturedItemFlexiItem(
                        item,
                        imageLoader,
                    )
                }
            )
            // The nested adapter was built from featuredItems in the same order, so a click at
            // position 2 maps to featuredItems[2]; getOrNull drops positions outside the list
            // instead of throwing.
            featuredItemsAdapter.mItemClickListener = DebouncedItemClickListener { _, position ->
                val item = featuredItems.getOrNull(position) ?: return@DebouncedItemClickListener
                onClickedItem(item)
            }
            // The list scrolls horizontally and is not reversed, so the first featured item sits
            // at the start edge.
            holder.recyclerView.layoutManager = LinearLayoutManager(
                holder.context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            // This turns off the overscroll edge effect at either end of the horizontal list.
            holder.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            holder.recyclerView.adapter = featuredItemsAdapter
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.reservation_home_featured
    }

    class FeaturedViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : ItemHolder(view, adapter, false) {

        val recyclerView: RecyclerView
        val context: Context
        val titleView: AppCompatTextView

        init {
            // Binds like a generated view binding: a missing child view fails with its resource name
            val featuredList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvFeatured)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.rvFeatured)
                )
            val featuredLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvFeatured)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvFeatured)
                )
            // The cast throws ClassCastException unless the layout's root is a LinearLayout; after
            // it, only the root's context is taken.
            view as LinearLayout
            recyclerView = featuredList
            context = view.context
            titleView = featuredLabel
        }
    }
}
