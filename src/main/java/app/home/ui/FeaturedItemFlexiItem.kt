/*
 * A single card in the featured list, filled differently for each FeaturedItem variant. For a
 * restaurant it sets the name and description, loads the logo at the view's measured size and
 * loads the banner. Catering packages and venues set name, tags and banner only.
 * FeaturedItemViewHolder checks that every expected child view exists, failing with the missing
 * resource name, and keeps the banner, logo and two text views.
 */
package app.home.ui

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.image.ImageLoader
import app.view.ImageLoaderHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import reservation.home.FeaturedItem
import ui.holder.ItemHolderBase
import ui.holder.ItemHolderBase.ItemHolder

internal data class FeaturedItemFlexiItem(
    val featuredItem: FeaturedItem,
    val imageLoader: ImageLoader,
) : ItemHolderBase() {

    /**
     * Equality looks only at featuredItem and imageLoader, the two values used when binding.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != this.javaClass) return false
        other as FeaturedItemFlexiItem
        if (featuredItem != other.featuredItem) return false
        if (imageLoader != other.imageLoader) return false
        return true
    }

    /**
     * Hashing on featuredItem alone stays consistent with equals, since equal items always have
     * equal featuredItem values.
     */
    override fun hashCode(): Int {
        return featuredItem.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>,
    ): ItemHolder {
        // The holder is created as a non-sticky header.
        return FeaturedItemViewHolder(view, adapter, false)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Binding is skipped for holders of any other class.
        if (holder !is FeaturedItemViewHolder) return

        when (featuredItem) {
            is FeaturedItem.FeaturedRestaurant -> {
                holder.nameView.text = featuredItem.businessName
                holder.shortDescriptionView.text = featuredItem.description
                val logoView = holder.logoView
                // Before layout the view reports a size of 0, so both sides fall back to 400. For
                // example, an unmeasured logo loads at 400 by 400, while one laid out at 120 by 96
                // loads at 120 by 96.
                val height = if (logoView.height <= 0) 400 else logoView.height
                val width = if (holder.logoView.width <= 0) 400 else holder.logoView.width
                logoView.clipToOutline = true

                ImageLoaderHelper.loadImage(
                    imageLoader,
                    logoView,
                    featuredItem.logoUrl,
                    R.drawable.ic_restaurant_logo_placeholder,
                    width,
                    height,
                )

                // orEmpty turns a null bannerUrl into an empty string, so the loader always gets a
                // non-null String.
                imageLoader.load(holder.bannerView, featuredItem.bannerUrl.orEmpty(), null)
            }

            is FeaturedItem.FeaturedCateringPackage -> {
                // In this branch only the banner image is loaded; the logo view is not touched.
                holder.nameView.text = featuredItem.packageName
                holder.shortDescriptionView.text = featuredItem.packageTags

                imageLoader.load(holder.bannerView, featuredItem.packageImage, null)
            }

            is FeaturedItem.FeaturedVenue -> {
                holder.nameView.text = featuredItem.venueName
                holder.shortDescriptionView.text = featuredItem.venueTags

                imageLoader.load(holder.bannerView, featuredItem.venueImage, null)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.reservation_home_featured_item
    }

    /**
     * A null stickyHeader is treated as false.
     */
    class FeaturedItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
        stickyHeader: Boolean?,
    ) : ItemHolder(view, adapter, stickyHeader ?: false) {

        val bannerView: AppCompatImageView
        val logoView: AppCompatImageView
        val nameView: AppCompatTextView
        val shortDescriptionView: AppCompatTextView

        init {
            // Binds like a generated view binding: a missing child view fails with its resource name
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.frameLayout)
                )
            val banner = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBanner)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.ivBanner)
                )
            val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivLogo)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.ivLogo)
                )
            // The frame layout and the shadow overlay are only checked for presence; neither is
            // kept in a field.
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivShadowOverlay)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.ivShadowOverlay)
                )
            // The cast throws ClassCastException unless the root view is a ConstraintLayout.
            view as ConstraintLayout
            val name = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvName)
                )
            val shortDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvShortDescription)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvShortDescription)
                )
            bannerView = banner
            logoView = logo
            nameView = name
            shortDescriptionView = shortDescription
        }
    }

    companion object
}
