/*
 * Shows a merchant row in the same account layout as the merchant account item, but from
 * ready-made values passed to the constructor instead of a merchant object. bindViewHolder sets
 * the text and badge, picks a status with a when block, and loads the banner and logo through the
 * ImageLoader with placeholder drawables. showStatus always dims the row, so only the
 * preparation-time branch leaves the overlay hidden.
 */
package home.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.image.ImageRequest
import binding.MenuItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase

class MerchantCardItem(
   val merchantId: Int,
   val businessName: String,
   val isNew: Boolean,
   val isClosed: Boolean,
   val isOpensSoon: Boolean,
   val showPreparationTime: Boolean,
   val openingTime: String?,
   val preparationTime: String,
   val shortDescription: String,
   val bannerUrl: String,
   val logoUrl: String,
   val imageLoader: ImageLoader
) : ItemHolderBase() {

   override fun equals(other: Any?): Boolean {
      return other !is MerchantAccountItem
   }

   /**
    * The hash is the merchantId.
    */
   override fun hashCode(): Int = merchantId

   override fun getLayoutRes(): Int {
      return R.layout.listitem_account
   }

   override fun createViewHolder(
      view: View,
      adapter: FlexibleAdapter<IFlexible<*>>
   ): ItemHolderBase.ItemHolder {
      // This runs once for each holder created, and asks the adapter to display all headers.
      adapter.showAllHeaders()
      return MerchantCardViewHolder(view, adapter)
   }

   override fun bindViewHolder(
      adapter: FlexibleAdapter<IFlexible<*>>,
      holder: ItemHolderBase.ItemHolder,
      position: Int,
      payloads: MutableList<Any>
   ) {
      val viewHolder = (holder as ItemHolder)

      if (viewHolder is MerchantCardViewHolder) {
         viewHolder.nameView.text = businessName
         viewHolder.shortDescriptionView.text = shortDescription
         // INVISIBLE instead of GONE keeps the row height the same when the description is empty.
         viewHolder.shortDescriptionView.visibility =
            if (shortDescription.isNotEmpty()) View.VISIBLE else View.INVISIBLE
         viewHolder.newBadgeView.visibility = if (isNew) View.VISIBLE else View.GONE


         // Branch order matters. With isClosed and showPreparationTime both true, the row shows
         // CLOSED. A row with no true flag also ends in CLOSED.
         when {
            isClosed -> {
               showStatus(viewHolder, "CLOSED")
            }
            showPreparationTime -> {
               // Each of the three views is set explicitly, because a recycled holder may still
               // show the overlay and status from an earlier bind.
               viewHolder.disabledOverlay.visibility = View.GONE
               viewHolder.orderingStatusView.visibility = View.GONE
               viewHolder.preparationTimeLayout.visibility = View.VISIBLE
               viewHolder.preparationTimeView.text = preparationTime
            }
            isOpensSoon -> {
               showStatus(viewHolder, "OPENS ${openingTime}")
            }
            else -> {
               showStatus(viewHolder, "CLOSED")
            }
         }

         // Setting the placeholder before the request stops a recycled view from briefly showing
         // another merchant's banner.
         viewHolder.bannerView.setImageResource(R.drawable.account_banner_placeholder)
         // bannerUrl is non-null, so this only skips empty or blank URLs.
         if (!bannerUrl.isNullOrBlank()) {
            val coverRequest = ImageRequest.ImageRequestBuilder(viewHolder.bannerView, bannerUrl).apply {
               placeholderResId = R.drawable.account_banner_placeholder
               errorResId = R.drawable.account_banner_placeholder
            }
            imageLoader.load(ImageRequest(coverRequest))
         } else {
            viewHolder.bannerView.setImageResource(R.drawable.account_banner_placeholder)
         }

         viewHolder.logoView.setImageResource(R.drawable.ic_restaurant_logo_placeholder)
         if (!logoUrl.isNullOrBlank()) {
            val logoRequest = ImageRequest.ImageRequestBuilder(viewHolder.logoView, logoUrl).apply {
               placeholderResId = R.drawable.ic_restaurant_logo_placeholder
               errorResId = R.drawable.ic_restaurant_logo_placeholder
            }
            imageLoader.load(ImageRequest(logoRequest))
         } else {
            viewHolder.logoView.setImageResource(R.drawable.ic_restaurant_logo_placeholder)
         }
      }
   }

   /**
    * The overlay is always made visible here, so every status in this item appears dimmed.
    */
   fun showStatus(holder: MerchantCardViewHolder, status: String) {
      holder.disabledOverlay.visibility = View.VISIBLE
      holder.preparationTimeLayout.visibility = View.GONE
      holder.orderingStatusView.visibility = View.VISIBLE
      holder.orderingStatusView.text = status
   }

   /**
    * The row's views are bound once through MenuItemBinding and kept as fields for reuse on each
    * bind.
    */
   class MerchantCardViewHolder(view: View, adapter: FlexibleAdapter<*>) :
      ItemHolder(view, adapter, false) {
      private val binding: MenuItemBinding = MenuItemBinding.bind(view)

      val nameView = binding.nameText
      val disabledOverlay = binding.disabledOverlay
      val orderingStatusView = binding.orderingStatusText
      val bannerView = binding.bannerImage
      val preparationTimeView = binding.preparationTimeText
      val preparationTimeLayout = binding.preparationLayout
      val logoView = binding.logoImage
      val newBadgeView = binding.newBadge
      val shortDescriptionView = binding.shortDescriptionText
   }
}
