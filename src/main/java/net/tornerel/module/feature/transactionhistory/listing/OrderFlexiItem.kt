/*
 * Shows one past order as a swipeable row in a FlexibleAdapter list. The adapter calls
 * createViewHolder to build an OrderItemViewHolder, then calls bindViewHolder to fill it from
 * detailedOrder. bindViewHolder fills the texts, derives the total, picks a status through
 * bindStatus and wires the three swipe buttons to the OrderActions listener. The ViewBinderHelper
 * is shared across rows and remembers each row's swipe state by order id. Every bind resets
 * visibility and the swipe state, because recycled holders keep whatever the previous order left
 * behind.
 */
package net.tornerel.module.feature.transactionhistory.listing

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import orderlisting.OrderActions
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.network.gone
import app.network.setOnClick
import app.network.visible
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import app.image.ImageLoader
import app.view.ImageLoaderHelper
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt.currencyFormat
import app.order2.DetailedOrderWithStatuses
import strings.StringUtils
import ui.holder.ItemHolderBase
import ui.holder.ItemHolderBase.ItemHolder
import util.date.DateFormatter
import util.date.setItalicTextAndColor
import util.date.setTextColorAndLayout

class OrderFlexiItem(
    val detailedOrder: DetailedOrderWithStatuses,
    val imageLoader: ImageLoader,
    val viewBinder: ViewBinderHelper,
    val listener: OrderActions
) : ItemHolderBase() {
    companion object {
        /**
         * Orders whose version is below this value have the reorder button hidden; for example,
         * version 2 hides it and version 3 shows it.
         */
        const val FTOR_VERSION = 3
    }

    /**
     * Two items are equal only when the runtime class is exactly OrderFlexiItem and their
     * detailedOrder values are equal; imageLoader, viewBinder and listener are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (OrderFlexiItem::class.java != other?.javaClass) return false
        other as OrderFlexiItem
        if (detailedOrder != other.detailedOrder) return false
        return true
    }

    override fun hashCode(): Int {
        var result = detailedOrder.hashCode()
        result = 31 * result + imageLoader.hashCode()
        result = 31 * result + viewBinder.hashCode()
        result = 31 * result + listener.hashCode()
        return result
    }

    override fun getLayoutRes(): Int {
        return R.layout.transactionhistory_listing_listitem
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<FlexibleItem<RecyclerView.ViewHolder>>
    ): ItemHolder {
        return OrderItemViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<FlexibleItem<RecyclerView.ViewHolder>>,
        holder: ItemHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        val itemHolder = holder as ItemHolder
        // Any other holder type is left unbound.
        if (itemHolder is OrderItemViewHolder) {
            val order = detailedOrder.order
            val statuses = detailedOrder.statuses

            itemHolder.orderNumberLabel.text = "Order No. ${order.reference}"
            itemHolder.dateLabel.text = DateFormatter.formatDateTime(order.createdAt)

            // A null quantity counts as 0, and only values above 1 take the plural; for example, 3
            // gives "Total (3 items):" and 1 gives "Total (1 item):".
            val totalQuantity = order.totalQuantity?.toInt() ?: 0
            val itemsLabel = if (totalQuantity > 1) "items" else "item"
            itemHolder.totalLabel.text = "Total ($totalQuantity $itemsLabel):"

            val subtotal = order.subtotal ?: 0.0
            // Only the first fee of type "delivery_fee" is used, and an order without one adds
            // 0.0.
            val deliveryFee = order.fees.find { it.feeType == "delivery_fee" }?.amount ?: 0.0
            // First and stickered orders at version 0 leave the delivery fee out of the total
            val total = subtotal + if ((order.orderType == "first_order" ||
                    order.orderType == "stickered")
                && order.version == 0
            ) 0.0 else deliveryFee

            // Worked example: a subtotal of 20.0 with a delivery fee of 3.5 gives 20.0 for a
            // "first_order" at version 0, and 23.5 for the same order at version 1.
            itemHolder.amountLabel.text = total.currencyFormat()

            val latestStatus = statuses.maxByOrNull { it.createdAt?.time ?: 0L }

            // maxByOrNull returns null only for an empty list, so the else branch covers orders
            // that have no statuses at all. A non-empty list shows its first entry, and a null
            // labelName falls back to "Order delivered".
            if (latestStatus != null) {
                val shownStatus = statuses.first()
                bindStatus(
                    StatusWithAction(
                        shownStatus.labelName ?: "Order delivered",
                        shownStatus.action
                    ), itemHolder
                )
            } else {
                bindStatus(StatusWithAction("Order placed", null), itemHolder)
            }


            val url = detailedOrder.order.account.logo?.defaultUrl
            ImageLoaderHelper.loadImage(
                imageLoader,
                itemHolder.logoImage,
                url,
                R.drawable.ic_restaurant_logo_placeholder,
                120,
                120
            )

            // Each button closes the row with animation before it hands off to the listener, so
            // the row is not left open behind the next screen.
            itemHolder.callButton.setOnClick {
                itemHolder.swipeLayout.close(true)
                listener.callSupport()
            }

            itemHolder.trackOrderButton.setOnClick {
                itemHolder.swipeLayout.close(true)
                // The callback replaces the statuses on detailedOrder, but it does not rebind the
                // row; the new statuses appear on the next bindViewHolder.
                listener.onTrackOrderClicked(detailedOrder.order.id) { statuses ->
                    detailedOrder.statuses = statuses
                }
            }

            itemHolder.reorderButton.setOnClick {
                itemHolder.swipeLayout.close(true)
                // The selection is wrapped in invokeAction, so the listener decides whether and
                // when onDetailedOrderSelected runs.
                listener.invokeAction { listener.onDetailedOrderSelected(detailedOrder.order) }
            }

            // The row is closed without animation before binding, so a recycled holder does not
            // briefly show the previous order's open state.
            itemHolder.swipeLayout.close(false)
            viewBinder.setOpenOnlyOne(true)
            // Swipe state is keyed by the order id string, so the open or closed state follows the
            // order rather than the recycled view. Opening one row closes any other open row.
            viewBinder.bind(itemHolder.swipeLayout, order.id.toString())

            // All three buttons are made visible again first, because a recycled holder may still
            // have the reorder button gone from an older order.
            itemHolder.callButton.visible()
            itemHolder.trackOrderButton.visible()
            itemHolder.reorderButton.visible()

            if (order.version < FTOR_VERSION) {
                itemHolder.reorderButton.gone()
            }
        }
    }

    /**
     * Applies a status label and its optional action to the status area. An empty label hides the
     * divider, icon, status label and reason together. A non-empty label shows them and picks a
     * colour style from the label text.
     */
    private fun bindStatus(status: StatusWithAction, holder: OrderItemViewHolder) {
        if (!StringUtils.isEmpty(status.label)) {
            holder.statusLabel.text = status.label
            holder.divider.visibility = View.VISIBLE
            holder.statusIcon.visibility = View.VISIBLE
            holder.statusLabel.visibility = View.VISIBLE

            // Only the exact text "Delivery status not available" gets the italic, faded style;
            // every other label gets the regular style.
            when (status.label) {
                "Delivery status not available" -> {
                    holder.statusLabel.setItalicTextAndColor(
                        ContextCompat.getColor(
                            holder.contentView.context,
                            R.color.colorOnBackgroundAlpha32
                        )
                    )
                }

                else -> {
                    holder.statusLabel.setTextColorAndLayout(
                        ContextCompat.getColor(
                            holder.contentView.context,
                            R.color.colorOnBackgroundFlat80
                        )
                    )
                }
            }
            when {
                // Every branch sets reasonLabel's visibility explicitly, because the holder may
                // still show a reason from an earlier bind.
                status.action == null -> {
                    holder.reasonLabel.visibility = View.GONE
                }

                // Only a "merchant_cancelled" action shows the order's cancelReason; any other
                // action hides the reason.
                status.action.contentEquals("merchant_cancelled") -> {
                    holder.reasonLabel.visibility = View.VISIBLE
                    holder.reasonLabel.text = detailedOrder.order.cancelReason
                }

                else -> {
                    holder.reasonLabel.visibility = View.GONE
                }
            }
        } else {
            holder.divider.visibility = View.GONE
            holder.statusIcon.visibility = View.GONE
            holder.statusLabel.visibility = View.GONE
            holder.reasonLabel.visibility = View.GONE
        }

    }

    /**
     * Pairs the text shown in the status area with the action string that decides whether the
     * cancel reason appears.
     */
    data class StatusWithAction(
        val label: String,
        val action: String?
    )

    /**
     * Looks up every child view once, when the holder is created, so binds only touch fields. The
     * root view itself must be the SwipeRevealLayout.
     */
    class OrderItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<FlexibleItem<RecyclerView.ViewHolder>>
    ) : ItemHolder(view, adapter, false) {
        val logoImage: ShapeableImageView
        val orderNumberLabel: AppCompatTextView
        val dateLabel: AppCompatTextView
        val totalLabel: AppCompatTextView
        val amountLabel: AppCompatTextView
        val statusLabel: AppCompatTextView
        val reasonLabel: AppCompatTextView
        val divider: View
        val statusIcon: ShapeableImageView
        val callButton: MaterialButton
        val trackOrderButton: MaterialButton
        val reorderButton: MaterialButton
        val swipeLayout: SwipeRevealLayout

        init {
            // Each lookup throws NullPointerException naming the missing resource, so a layout
            // that lacks any of these ids fails when the holder is built rather than later during
            // a bind.
            callButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnCall)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnCall)}")

            reorderButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnReorder)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnReorder)}")

            trackOrderButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnTrackOrder)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.btnTrackOrder)}")

            statusIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.civStatus)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.civStatus)}")

            // flMainContent, guideline and llDetails are required to exist. Only flMainContent is
            // used after the lookup.
            val flMainContent = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flMainContent)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.flMainContent)}")

            val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.guideline2)}")

            logoImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivLogo)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ivLogo)}")

            divider = ViewBindings.findChildViewById<View>(view, R.id.line)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.line)}")

            val llDetails = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llDetails)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.llDetails)}")

            // The cast throws ClassCastException if the layout's root is not a SwipeRevealLayout.
            swipeLayout = view as SwipeRevealLayout

            orderNumberLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel1)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLabel1)}")

            dateLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel2)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLabel2)}")

            totalLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel3)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLabel3)}")

            amountLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel4)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLabel4)}")

            statusLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel5)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLabel5)}")

            reasonLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel6)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvLabel6)}")

            // Taps on the main content are forwarded to the adapter's item click listener, if one
            // is set, with the holder's current adapter position read at tap time.
            flMainContent.setOnClick {
                adapter.mItemClickListener?.onItemClick(view, flexibleAdapterPosition)
            }
        }
    }
}
