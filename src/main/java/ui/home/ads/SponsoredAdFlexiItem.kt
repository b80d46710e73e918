/*
 * Shows one sponsored carousel ad as a single image loaded from its url. bindViewHolder sizes the
 * request from the measured ad view, or falls back to 300 by 150, and passes the sponsored
 * placeholder as the error drawable. The holder checks that its layout has the required views when
 * it is created.
 */
package ui.home.ads

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.carousel.CarouselItem
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.hungrily.R
import app.view.ImageLoaderHelper
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase

data class SponsoredAdFlexiItem(
    val sponsoredAd: CarouselItem.SponsoredItem,
    val imageLoader: ImageLoader
) : ItemHolderBase() {

    companion object {}

    /**
     * Equality compares only imageLoader, not the ad itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) {
            return false
        }

        other as SponsoredAdFlexiItem
        return imageLoader == other.imageLoader
    }

    override fun hashCode() = sponsoredAd.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ItemHolderBase.ItemHolder {
        return SponsoredAdViewHolder(view, adapter, false)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (holder !is SponsoredAdViewHolder) return

        // Attempt to get the actual height, fallback to 150 if not measured yet
        val adImageHeight = if (holder.adImage.height > 0) holder.adImage.height else 150
        // Before layout the view measures 0, so the request falls back to 300 wide, and likewise
        // to 150 high.
        val adImageWidth = if (holder.adImage.width > 0) holder.adImage.width else 300

        val adImage = sponsoredAd.url

        // Clips the loaded image to the view's outline.
        holder.adImage.clipToOutline = true

        ImageLoaderHelper.loadImage(
            imageLoader,
            holder.adImage,
            adImage,
            R.drawable.ic_placeholder_sponsored_ad,
            adImageHeight,
            adImageWidth
        ) // error image + height/width hints
    }


    override fun getLayoutRes(): Int {
        return R.layout.fooddelivery_home_sponsored_ad
    }

    class SponsoredAdViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>,
        stickyHeader: Boolean?
    ) : ItemHolder(view, adapter, stickyHeader ?: false) {

        init {
            // This only checks that imageView2 exists and throws a NullPointerException if it
            // doesn't. The view is not kept.
            view.requireChildView<AppCompatImageView>(R.id.imageView2)
        }

        val adImage: ShapeableImageView = view.requireChildView(net.tornerel.hungrily.R.id.ivAd)

        init {
            // This runs after adImage is looked up and fails with a ClassCastException unless the
            // root is a ConstraintLayout.
            view as ConstraintLayout
        }
    }
}
