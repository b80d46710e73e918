/*
 * Renders one merchant card inside the new merchants row, with name, description, logo, banner and
 * an ordering status line with optional overlays. bindViewHolder sizes each image request from the
 * measured view or from fixed defaults and loads both images through ImageLoaderHelper. It then
 * picks exactly one status branch. showClosed and showOrderingStatus switch the status text, prep
 * time icon and overlays. Bind hides statusOverlay first, so only showClosed leaves it visible.
 */
package ui.home.ads

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.merchant2.MerchantImages
import app.view.ImageLoaderHelper
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.feature.shared.engine.getFormattedClosesAt
import net.tornerel.hungrily.feature.shared.engine.getFormattedOpensAt
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase

data class NewMerchantItemFlexiItem(
    val merchant: Merchant,
    val imageLoader: ImageLoader
) : ItemHolderBase() {

    companion object {}

    /**
     * This compares only imageLoader, so cards for different merchants that share one loader are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as NewMerchantItemFlexiItem
        return imageLoader == other.imageLoader
    }

    override fun hashCode() = merchant.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ItemHolderBase.ItemHolder {
        return NewMerchantItemViewHolder(view, adapter, false)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (holder !is NewMerchantItemViewHolder) return

        // Use actual view dimensions, fallback to defaults if not laid out yet
        val bannerHeight = if (holder.bannerImage.height > 0) holder.bannerImage.height else 400
        // A holder bound before layout reports 0, so for example an unmeasured banner requests 800
        // wide by 400 high.
        val bannerWidth = if (holder.bannerImage.width > 0) holder.bannerImage.width else 800

        // --- Setup basic merchant info ---
        holder.nameText.text = MerchantImages.getDisplayName(merchant)
        holder.shortDescriptionText.text = MerchantImages.getDescription(merchant)

        // Load logo image using MerchantImages
        val logoUrl = MerchantImages.getDefaultCoverUrl(merchant)
        val logoHeight = if (holder.logoImage.height > 0) holder.logoImage.height else 400
        // The logo request falls back to 400 by 400 when a side still measures 0.
        val logoWidth = if (holder.logoImage.width > 0) holder.logoImage.width else 400
        loadImage(
            holder.logoImage,
            logoUrl,
            logoHeight,
            logoWidth,
            R.drawable.ic_restaurant_logo_placeholder
        )

        // Load banner image using MerchantImages
        val bannerUrl = MerchantImages.getDefaultLogoUrl(merchant)
        loadImage(
            holder.bannerImage,
            bannerUrl,
            bannerHeight,
            bannerWidth,
            R.drawable.account_banner_placeholder
        )

        // Reset this first, since a recycled holder may still show the overlay from a previous
        // closed merchant.
        holder.statusOverlay.visibility = View.GONE
        // Branches are checked in order and the first true flag wins, so a merchant flagged both
        // closing soon and within operating hours shows the closes text.
        when {
            merchant.isOpen -> {
                showClosed(holder)
            }

            merchant.isClosingSoon -> {
                // statusOnly false hides the disabled overlay, leaving only the closes-at text.
                showOrderingStatus(
                    holder,
                    "CLOSES ${merchant.currentOrderingPeriod.getFormattedClosesAt()}",
                    false
                )
            }

            merchant.isWithinOperatingHours -> {

                val status = merchant.storeStatus

                // Shows storeStatus beside the prep time icon, with no disabled overlay.
                holder.disabledOverlay.visibility = View.GONE
                holder.orderingStatusText.visibility = View.VISIBLE
                holder.prepTimeIcon.visibility = View.VISIBLE
                holder.orderingStatusText.text = status
            }

            merchant.isOpeningSoon -> {
                // statusOnly true keeps the disabled overlay up while the opens-at time is shown.
                showOrderingStatus(
                    holder,
                    "OPENS ${merchant.currentOrderingPeriod.getFormattedOpensAt()}",
                    true
                )
            }

            else -> {
                // Any merchant that matches none of the flags above is shown as closed.
                showClosed(holder)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    fun showClosed(holder: NewMerchantItemViewHolder) {
        holder.orderingStatusText.text = "  CLOSED  "
        holder.orderingStatusText.visibility = View.VISIBLE
        holder.disabledOverlay.visibility = View.VISIBLE
        holder.prepTimeIcon.visibility = View.GONE
        // bindViewHolder sets statusOverlay back to GONE before each bind, so it only stays
        // visible while this holder shows a closed merchant.
        holder.statusOverlay.visibility = View.VISIBLE
    }

    /**
     * This never touches statusOverlay, so it stays hidden as bindViewHolder left it.
     */
    @SuppressLint("SetTextI18n")
    fun showOrderingStatus(
        holder: NewMerchantItemViewHolder,
        status: String,
        statusOnly: Boolean
    ) {
        holder.disabledOverlay.visibility = if (statusOnly) View.VISIBLE else View.GONE
        holder.prepTimeIcon.visibility = View.GONE
        holder.orderingStatusText.visibility = View.VISIBLE
        holder.orderingStatusText.text = status
    }

    fun loadImage(
        imageView: AppCompatImageView,
        url: String?,
        height: Int,
        width: Int,
        error: Int,
    ) {
        // Clips the image to the view's outline before loading.
        imageView.clipToOutline = true
        // The helper takes the error drawable before height and width, in that order.
        ImageLoaderHelper.loadImage(imageLoader, imageView, url, error, height, width)
    }

    /**
     * A null stickyHeader is treated as false.
     */
    class NewMerchantItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>,
        stickyHeader: Boolean?
    ) : ItemHolder(view, adapter, stickyHeader ?: false) {

        val bannerImage: ShapeableImageView = view.requireChildView(R.id.ivBanner)
        val logoImage: ShapeableImageView = view.requireChildView(R.id.ivLogo)
        val statusOverlay: LinearLayout = view.requireChildView(R.id.llStatusOverlay)

        init {
            // Init blocks and property initializers run top to bottom. The three views above are
            // looked up before this cast requires a ConstraintLayout root, and the remaining views
            // after it.
            view as ConstraintLayout
        }

        val nameText: AppCompatTextView = view.requireChildView(R.id.tvName)
        val shortDescriptionText: AppCompatTextView = view.requireChildView(R.id.tvShortDescription)

        val disabledOverlay: AppCompatImageView = view.requireChildView(R.id.ivDisabledOverlay)
        val prepTimeIcon: AppCompatImageView = view.requireChildView(R.id.ivPrepTime)
        val orderingStatusText: AppCompatTextView = view.requireChildView(R.id.tvOrderingStatus)
    }

    override fun getLayoutRes() = R.layout.fooddelivery_home_new_partner_item
}
