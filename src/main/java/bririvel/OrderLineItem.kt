/*
 * Renders one order line as a FlexibleAdapter row. The item holds the line data and an image
 * loader, and createViewHolder builds an OrderLineViewHolder that looks up the row's views once.
 * On bind it copies the name, price-and-quantity and subtotal, shows the add-on text only when
 * present and loads the thumbnail. Two items are equal when their line ids match.
 */
package bririvel

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.history.OrderLineHeaderItem
import app.image.ImageLoader
import app.network.gone
import app.network.visible
import app.orders.DisplayableOrderLine
import app.view.ImageLoaderHelper
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import net.tornerel.hungrily.R
import net.tornerel.hungrily.R.id as ViewIds
import strings.StringUtils
import ui.holder.ItemHolderBase
import ui.holder.ItemHolderBase.ItemHolder

class OrderLineItem(val displayableOrderLine: DisplayableOrderLine, val imageLoader: ImageLoader?) : ItemHolderBase() {

  override fun createViewHolder(
      view: View,
      adapter: FlexibleAdapter<FlexibleItem<RecyclerView.ViewHolder>>
  ): ItemHolder {
    // Passes true, so every holder made here has the sticky-header flag set.
    return OrderLineViewHolder(view, adapter, true)
  }

  override fun bindViewHolder(
      adapter: FlexibleAdapter<FlexibleItem<RecyclerView.ViewHolder>>?,
      rawHolder: ItemHolder?,
      position: Int,
      payloads: MutableList<Any?>?
  ) {
    // Binding does nothing unless the holder is an OrderLineViewHolder, as createViewHolder
    // returns; a null holder is skipped the same way.
    with(rawHolder as ItemHolder?) {
      if (this is OrderLineViewHolder) {
        nameText.text = displayableOrderLine.name
        priceQuantityText.text = displayableOrderLine.priceQuantity
        totalPayableText.text = displayableOrderLine.subtotal

        // The else branch matters for recycled rows: without gone() a row reused from a line with
        // modifiers would keep showing that older add-on text.
        if (!StringUtils.isEmpty(displayableOrderLine.mods)) {
          addonText.visible()
          addonText.text = displayableOrderLine.mods
        } else {
          addonText.gone()
        }

        // imageLoader is force-unwrapped, so an item built with a null loader throws when bound;
        // the thumbnail is requested at 128 by 128 alongside ic_food_item_164dp.
        ImageLoaderHelper.loadImage(
            imageLoader!!, productImage, displayableOrderLine.thumbnail, R.drawable.ic_food_item_164dp,
            width = 128, height = 128
        )
      }
    }
  }

  override fun getLayoutRes(): Int = R.layout.transactionhistory_details_listitem_cartitem

  class OrderLineViewHolder(
      view: View,
      adapter: FlexibleAdapter<*>,
      stickyHeader: Boolean?
  ) : ItemHolder(view, adapter, stickyHeader ?: false) {

    val productImage: ShapeableImageView
    val nameText: AppCompatTextView
    val priceQuantityText: AppCompatTextView
    val addonText: AppCompatTextView
    val totalPayableText: AppCompatTextView

    init {
      // Every child of the row layout is required, like in a generated view binding
      fun missingView(id: Int) =
          NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

      // The divider is looked up only to check that it exists; no field keeps it.
      ViewBindings.findChildViewById<View>(view, ViewIds.divider) ?: throw missingView(ViewIds.divider)
      productImage = ViewBindings.findChildViewById(view, ViewIds.ivProduct)
          ?: throw missingView(ViewIds.ivProduct)
      addonText = ViewBindings.findChildViewById(view, ViewIds.tvAddon)
          ?: throw missingView(ViewIds.tvAddon)
      priceQuantityText = ViewBindings.findChildViewById(view, ViewIds.tvPriceAndQuantity)
          ?: throw missingView(ViewIds.tvPriceAndQuantity)
      nameText = ViewBindings.findChildViewById(view, ViewIds.tvProductName)
          ?: throw missingView(ViewIds.tvProductName)
      totalPayableText = ViewBindings.findChildViewById(view, ViewIds.tvTotalPayable)
          ?: throw missingView(ViewIds.tvTotalPayable)
      // The cast's result is unused; it throws ClassCastException when the row root is not a
      // ConstraintLayout.
      view as ConstraintLayout
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as OrderLineItem

    // Only the ids are compared, so a line whose name, prices or mods changed but whose id stayed
    // the same counts as equal.
    if (displayableOrderLine.id != other.displayableOrderLine.id) return false

    return true
  }

  override fun hashCode(): Int {
    return displayableOrderLine.hashCode()
  }

  private val headerItem = OrderLineHeaderItem("Others")

  companion object
}
