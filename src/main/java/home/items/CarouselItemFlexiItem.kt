/*
 * Renders one carousel entry as a banner image with an optional caption over a gradient.
 * bindViewHolder picks an image URL and a caption from whichever CarouselItem subtype it holds,
 * loads the image with a placeholder through ImageLoaderHelper, and reveals the caption views only
 * when there is text to show. Being a data class, two entries are equal when both the carousel
 * item and the image loader are equal.
 */
package home.items

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.image.ImageLoader
import strings.StringUtils
import app.view.ImageLoaderHelper
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.carousel.CarouselItem
import app.carousel.CarouselItem.AdItem
import app.carousel.CarouselItem.AnnouncementItem
import app.carousel.CarouselItem.BannerItem
import app.carousel.CarouselItem.PromoItem
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase
import ui.holder.ItemHolderBase.ItemHolder

data class CarouselItemFlexiItem(
    private val carouselItem: CarouselItem,
    private val imageLoader: ImageLoader
) : ItemHolderBase() {
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is CarouselItemViewHolder) {
            // Every BannerItem subtype shares the first branch, catering ads use image and
            // announcements use imgUrl, and any type not listed yields an empty string.
            val imageUrl = when (carouselItem) {
                is BannerItem -> carouselItem.url
                is PromoItem -> carouselItem.url
                is AdItem.LinkItem -> carouselItem.url
                is AdItem.TextItem -> carouselItem.url
                is AdItem.CateringAd -> carouselItem.image
                is AdItem.CateringPackageAd -> carouselItem.image
                is AnnouncementItem -> carouselItem.imgUrl
                else -> ""
            }
            // Unlike the URL, captions come only from the listed subtypes: a
            // BannerItem.ProductCarousel gives its label, a PromoItem.Link its description, and an
            // AdItem.TextItem or any other unlisted type an empty string.
            val description = when (carouselItem) {
                is BannerItem.ProductCarousel -> carouselItem.label
                is BannerItem.RestaurantCarousel -> carouselItem.label
                is BannerItem.LinkCarousel -> carouselItem.label
                is BannerItem.PlayStoreCarousel -> carouselItem.label
                is BannerItem.VenueCarousel -> carouselItem.label
                is PromoItem.Link -> carouselItem.description
                is AdItem.LinkItem -> carouselItem.label
                is AdItem.CateringAd -> carouselItem.label
                is AdItem.CateringPackageAd -> carouselItem.label
                is AnnouncementItem.VenueCarousel -> carouselItem.title
                is AnnouncementItem.VenueCarouselItem -> carouselItem.title
                is AnnouncementItem.LinkItem -> carouselItem.title
                else -> ""
            }

            // Clips drawing to the view's outline before the image is loaded into it.
            holder.bannerImage.clipToOutline = true
            ImageLoaderHelper.loadImageWithPlaceholder(
                imageLoader, holder.bannerImage, imageUrl, R.drawable.home_advertisement_placeholder
            )

            // A null or blank caption leaves the overlay and text view untouched; otherwise both
            // are made visible and the text is set.
            description?.let {
                if (!StringUtils.isBlank(it)) {
                    holder.gradientOverlay.visibility = View.VISIBLE
                    holder.adDescription.visibility = View.VISIBLE
                    holder.adDescription.text = it
                }
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.home_carousel_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolder =
        CarouselItemViewHolder(view, adapter)

    class CarouselItemViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ItemHolder(view, adapter, false) {
        // Each lookup throws a NullPointerException naming the missing resource ID.
        val bannerImage: ShapeableImageView =
            ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivBannerImage)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ivBannerImage))
                )
        val adDescription: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAdDescription)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvAdDescription))
                )
        val gradientOverlay: View =
            ViewBindings.findChildViewById<View>(view, R.id.vGradientOverlay)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.vGradientOverlay))
                )

        // Declared after the three lookups, so the RelativeLayout cast runs only once all children
        // have been found.
        init {
            // The layout root is expected to be a RelativeLayout
            view as RelativeLayout
        }
    }
}
