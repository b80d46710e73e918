/*
 * Binds one cart line to a swipeable row in a FlexibleAdapter list. createViewHolder builds a
 * CartFlexiItemHolder, which looks up the row's child views once. bindViewHolder then registers
 * the row with the shared ViewBinderHelper and closes it. If the cart reports zero quantity for
 * the line, it hands off to a DelayedBindAction; otherwise it fills in the name, prices, add-ons,
 * remove button and image. The last bound holder is kept in holder.
 */
package net.tornerel.module.feature.cart

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.holder.ItemHolderBase
import app.cart.CartLineItemView
import cart.DelayedBindAction
import app.recentsearch.RemoveClickListener
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.cart3.CartLineItem
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.services.HGCartService
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt.format2
import util.isZero
import app.service.CartService
import app.network.gone
import app.network.setOnClick as safeClicks
import app.network.visible

class CartFlexiItem(
    val product: CartLineItem,
    val cartService: CartService,
    val imageLoader: CartLineItemView?,
    val swipeBinder: ViewBinderHelper
) : ItemHolderBase() {

    /**
     * Reassigned on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var holder: CartFlexiItemHolder

    override fun equals(other: Any?): Boolean {
        return other !is CartFlexiItem
    }

    /**
     * Derived from product alone, so two items for the same cart line give the same hash.
     */
    override fun hashCode(): Int {
        return product.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder {
        return CartFlexiItemHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        val flexibleHolder = holder as? CartFlexiItemHolder ?: return

        this.holder = flexibleHolder

        // Keyed by the line id as a string, so the helper tracks open state per cart line rather
        // than per recycled view; setOpenOnlyOne makes opening one row close any other open row.
        swipeBinder.run {
            bind(
                flexibleHolder.rootLayout,
                product.lineId.toString()
            )
            setOpenOnlyOne(true)
        }

        // Closed without animation on every bind, so a recycled row does not show a delete area
        // left open by another line.
        flexibleHolder.rootLayout.close(false)

        // Asks the cart service for the current quantity instead of using product.quantity; this
        // requires cartService to be an HGCartService, or the cast throws ClassCastException.
        if ((cartService as HGCartService).getCartLineItemQuantity(product.lineId).isZero()) {
            // the line no longer has a quantity in the cart; it is handled after a short delay
            flexibleHolder.rootLayout.postDelayed(
                DelayedBindAction(adapter, position),
                100L
            )

            // Returning here skips all text, click and image binding below for this pass.
            return
        }

        val lineTotal = product.lineTotal.format2()
        val unitPrice = product.unitPrice.format2()

        flexibleHolder.run {
            nameText.text = product.name
            totalText.text = lineTotal
            // For example, if format2 turns the unit price into 50.00 and quantity is 2, the row
            // shows 50.00 x 2.
            priceQuantityText.text = "${unitPrice} x ${product.quantity}"
            // Hidden first on every bind, so a recycled row shows the add-on line only when this
            // product has options.
            addonText.gone()

            product.modifierOptions?.apply {
                if (!size.isZero()) {
                    // Uses joinToString's default comma-and-space separator, so options Cheese and
                    // Bacon show as Cheese, Bacon.
                    addonText.text = joinToString { it.optionName }
                    addonText.visible()
                }
            }

            // A new listener is set on each bind and captures the current position and holder,
            // replacing the one set for any previous line.
            removeButton.setOnClickListener(RemoveClickListener(
                adapter = adapter,
                position = position,
                holder = flexibleHolder,
                item = this@CartFlexiItem
            ))
        }

        // The image loads only when the photo is non-null and not blank and an imageLoader was
        // given.
        product.photo?.apply {
            if (!isBlank()) {
                imageLoader?.loadItemImage(flexibleHolder.productImage, this)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.cart_item
    }


    /**
     * Looks up all child views once, at creation; each lookup throws if the cart_item layout lacks
     * that id.
     */
    class CartFlexiItemHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : ItemHolderBase.ItemHolder(view, adapter, false) {

        val removeButton: AppCompatImageView = itemView.requireChild(R.id.btnRemoveCartItem)
        private val layout: ConstraintLayout = itemView.requireChild(R.id.clMainContent)
        private val divider: View = itemView.requireChild(R.id.divider)
        private val deleteLayout: FrameLayout = itemView.requireChild(R.id.flDelete)

        val productImage: ShapeableImageView = itemView.requireChild(R.id.ivProduct)
        val addonText: AppCompatTextView = itemView.requireChild(R.id.tvAddon)
        val priceQuantityText: AppCompatTextView = itemView.requireChild(R.id.tvPriceAndQuantity)
        val nameText: AppCompatTextView = itemView.requireChild(R.id.tvProductName)
        val totalText: AppCompatTextView = itemView.requireChild(R.id.tvTotalPayable)

        /**
         * The item view itself must be a SwipeRevealLayout, or construction throws; swipeLayout
         * refers to the same object.
         */
        val rootLayout: SwipeRevealLayout = view as SwipeRevealLayout
        val swipeLayout: SwipeRevealLayout = rootLayout

        init {
            // Taps on the main content go to the adapter's item click listener, if one is set. The
            // position is read at tap time, so it stays correct after items move.
            layout.safeClicks {
                adapter.mItemClickListener?.onItemClick(view, this.adapterPosition)
            }
        }

        // looks up a required child view, failing with the view's resource name when it is missing
        private fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    companion object {}
}
