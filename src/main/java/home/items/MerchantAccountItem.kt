/*
 * Shows one merchant as a row of the account list in a FlexibleAdapter list, grouped under a
 * ClassificationFlexiHeader through ExpandableItem. createViewHolder builds a
 * MerchantAccountViewHolder that looks up the row's views once. bindViewHolder fills in the name,
 * description and new badge, picks one ordering status from the merchant's flags, and then asks
 * the shared ImageLoader for the cover and logo. Every status branch sets the overlay, the status
 * text and the preparation layout, so a recycled holder never keeps the previous merchant's
 * status.
 */
package home.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.image.ImageRequest
import app.merchant2.ImageSize
import app.merchant2.MerchantImages
import binding.MenuItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.util.Calendar
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.feature.shared.engine.getFormattedClosesAt
import net.tornerel.hungrily.feature.shared.engine.getFormattedOpensAt
import ui.holder.ItemHolderBase
import app.flexible.ExpandableItem
import viewutil.DateUtils2

class MerchantAccountItem(
   var merchant: Merchant,
   override var header: ClassificationFlexiHeader,
   val imageLoader: ImageLoader
) : ItemHolderBase(), ExpandableItem<ClassificationFlexiHeader> {

   override fun equals(other: Any?): Boolean {
      return other !is MerchantAccountItem
   }

   /**
    * Items for the same merchant accountId give the same hash.
    */
   override fun hashCode(): Int = merchant.accountId

   override fun getLayoutRes(): Int {
      return R.layout.listitem_account
   }

   override fun createViewHolder(
      view: View,
      adapter: FlexibleAdapter<IFlexible<*>>
   ): ItemHolderBase.ItemHolder {
      // This runs when a holder is created, not on every bind, and tells the adapter to display
      // all headers.
      adapter.showAllHeaders()
      return MerchantAccountViewHolder(view, adapter)
   }

   override fun bindViewHolder(
      adapter: FlexibleAdapter<IFlexible<*>>,
      holder: ItemHolderBase.ItemHolder,
      position: Int,
      payloads: MutableList<Any>
   ) {
      // Any other holder type skips the whole bind without raising an error.
      val viewHolder = (holder as ItemHolder)

      if (viewHolder is MerchantAccountViewHolder) {

         viewHolder.nameView.text = MerchantImages.getDisplayName(merchant)
         viewHolder.shortDescriptionView.text = description
         // INVISIBLE keeps the description's space in the layout, so rows stay the same height
         // whether or not a description exists.
         viewHolder.shortDescriptionView.visibility =
            if (description.isNotEmpty()) View.VISIBLE else View.INVISIBLE
         viewHolder.newBadgeView.visibility = if(merchant.isNew) View.VISIBLE else View.GONE

         // The first true flag decides the status. For example, a merchant that is both closing
         // soon and within operating hours shows the closing time, not the preparation time.
         if (merchant.isOpen) {
            showStatus(viewHolder, "CLOSED", true)
         } else if (merchant.isClosed) {
            showStatus(viewHolder, "CLOSED", true)
         } else if (merchant.canOrder) {
            // Any exception raised while reading the next ordering period or formatting it falls
            // through to onFailure, which shows CLOSED instead of ending the bind.
            runCatching {
               val nextOrderingPeriod = merchant.nextOrderingPeriod
               // The current day comes from the default calendar, and DateUtils2.getDayOfWeek
               // converts the period's day so the two can be compared as Calendar.DAY_OF_WEEK
               // values.
               val calendar = Calendar.getInstance()

               // the opening time is shown only when the next ordering period falls on today
               if (DateUtils2.getDayOfWeek(nextOrderingPeriod.day) == calendar.get(Calendar.DAY_OF_WEEK)) {
                  showStatus(viewHolder, "OPENS ${merchant.nextOrderingPeriod.getFormattedOpensAt()}", true)
               } else {
                  showStatus(viewHolder, "CLOSED", true)
               }
            }.onFailure {
               showStatus(viewHolder, "CLOSED", true)
            }
         } else if (merchant.isClosingSoon) {
            // This is the only status shown with enableDark false, so a merchant that is closing
            // soon is not dimmed.
            showStatus(viewHolder, "CLOSES ${merchant.currentOrderingPeriod.getFormattedClosesAt()}", false)
         } else if (merchant.isOpeningSoon) {
            showStatus(viewHolder, "OPENS ${merchant.nextOrderingPeriod.getFormattedOpensAt()}", true)
         } else if (merchant.isWithinOperatingHours) {
            // Within operating hours, the status text and overlay are hidden and the preparation
            // layout shows the merchant's storeStatus text.
            viewHolder.disabledOverlay.visibility = View.GONE
            viewHolder.orderingStatusView.visibility = View.GONE
            viewHolder.preparationTimeLayout.visibility = View.VISIBLE
            viewHolder.preparationTimeView.text = merchant.storeStatus
         } else {
            showStatus(viewHolder, "CLOSED", true)
         }

         // The placeholder is set first so a recycled view does not show the previous merchant's
         // image while the new request loads.
         viewHolder.bannerView.setImageResource(R.drawable.account_banner_placeholder)
         val cover = MerchantImages.getCoverUrl(merchant, ImageSize.Small)
         // A null or blank URL skips the loader, and the view keeps the placeholder.
         if(!cover.isNullOrBlank()) {
            val coverRequest = ImageRequest.ImageRequestBuilder(viewHolder.bannerView, cover).apply {
               placeholderResId = R.drawable.account_banner_placeholder
               errorResId = R.drawable.account_banner_placeholder
            }
            imageLoader.load(ImageRequest(coverRequest))
         } else {
            viewHolder.bannerView.setImageResource(R.drawable.account_banner_placeholder)
         }

         viewHolder.logoView.setImageResource(R.drawable.ic_restaurant_logo_placeholder)
         val logo = MerchantImages.getLogoUrl(merchant, ImageSize.Small)

         if(!logo.isNullOrBlank()) {
            val logoRequest = ImageRequest.ImageRequestBuilder(viewHolder.logoView, logo).apply {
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
    * The preparation layout is hidden here, so a status and a preparation time are never shown at
    * the same time. enableDark decides whether the row is dimmed.
    */
   fun showStatus(holder: MerchantAccountViewHolder, status: String, enableDark: Boolean) {
      holder.disabledOverlay.visibility = if(enableDark) View.VISIBLE else View.GONE
      holder.preparationTimeLayout.visibility = View.GONE
      holder.orderingStatusView.visibility = View.VISIBLE
      holder.orderingStatusView.text = status
   }

   /**
    * This is worked out again on every read, and bindViewHolder reads it twice.
    */
   val description: String get() = MerchantImages.getDescription(merchant)

   /**
    * MenuItemBinding is bound once per holder, and its views are kept as fields so that each bind
    * reuses them.
    */
   class MerchantAccountViewHolder(view: View, adapter: FlexibleAdapter<*>)
      : ItemHolder(view, adapter, false) {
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
