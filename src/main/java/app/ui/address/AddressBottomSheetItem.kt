/*
 * Renders one address entry as a row in a FlexibleAdapter list. createViewHolder themes the row's
 * ripple background from two theme colours and builds an AddressViewHolder, which looks up its
 * child views once. bindViewHolder then fills those views from this item's fields and shows the
 * indicator only when the adapter reports the row's position as selected. Identity is the address
 * id alone, so the adapter treats two items with the same id as the same entry.
 */
package app.ui.address

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.sheets.address.enums.AddressIcon
import net.tornerel.hungrily.feature.shared.sheets.address.enums.AddressItemColorPalette

class AddressBottomSheetItem(
    val addressId: String,
    val label: String?,
    val completeAddress: String?,
    val landmark: String?,
    val icon: AddressIcon?,
    val paletteAddressItem: AddressItemColorPalette
) : AbstractFlexibleItem<AddressBottomSheetItem.AddressViewHolder>() {

    /**
     * Equality and hashCode both use only addressId, which keeps them consistent, so differences
     * in label, address, landmark, icon or palette never make two items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AddressBottomSheetItem) {
            return false
        }
        return addressId.equals(other.addressId)
    }

    override fun hashCode(): Int {
        return addressId.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): AddressViewHolder {

        val colors = TypedValue()
        // Attributes come back in array order, so index 0 is colorSecondaryVariant and index 1 is
        // colorBackground, and an attribute the theme lacks yields the default 0.
        val theme = view.context.obtainStyledAttributes(
            colors.data, intArrayOf(
                R.attr.colorSecondaryVariant,
                R.attr.colorBackground
            )
        )

        val spotlightColor = theme.getColor(0, 0)
        val rippleActivatedBackgroundColor = theme.getColor(1, 0)
        // The TypedArray is recycled only after both colours are read and must not be used after
        // this call.
        theme.recycle()

        // A ShapeDrawable with no shape fills its bounds as a rectangle, and the same drawable
        // serves as both the ripple content and its mask.
        val indicator = ShapeDrawable()
        indicator.paint.color = rippleActivatedBackgroundColor

        // The ColorStateList holds one empty state set, which matches every state, so the ripple
        // always uses spotlightColor.
        view.background = RippleDrawable(
            ColorStateList(arrayOf(intArrayOf()), intArrayOf(spotlightColor)),
            indicator,
            indicator
        )

        return AddressViewHolder(view, adapter)

    }

      override fun bindViewHolder(
          adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
          holder: AddressViewHolder,
          position: Int,
          payloads: MutableList<Any?>?
      ) {
          val addressHolder: AddressViewHolder = holder

        // icon must be non-null when binding, because a null icon throws before any view is
        // filled.
        addressHolder.icon.setImageResource(icon!!.icon)
        ImageViewCompat.setImageTintList(
            addressHolder.icon,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    addressHolder.itemView.context,
                    paletteAddressItem.color
                )
            )
        )

        // A new oval drawable on each bind paints the circle behind the icon in the palette's
        // variant colour, while the icon tint uses the palette's main colour.
        addressHolder.icon.background = ShapeDrawable(OvalShape()).apply {
            paint.color = ContextCompat.getColor(addressHolder.itemView.context, paletteAddressItem.variant)
        }

        addressHolder.label.text = label
        addressHolder.completeAddress.text = completeAddress
        addressHolder.landmark.text = addressHolder.itemView.resources.getString(
            R.string.addressbottomsheet_nearby_landmark_format,
            landmark
        )

        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not shift
        // when selection changes.
        if (adapter.selectedPositions.contains(position)) {

            addressHolder.indicator.visibility = View.VISIBLE

        } else {
            addressHolder.indicator.visibility = View.INVISIBLE
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialogsandsheet_bottomsheet_address_listitem
    }

    class AddressViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {

        /**
         * Init blocks and property initialisers run top to bottom, so a missing divider fails
         * before the other views are looked up, and the ConstraintLayout check runs last.
         */
        init {
            // The divider is only required to be present in the layout
            findRequiredView<View>(view, R.id.divider)
        }

        val icon: AppCompatImageView = findRequiredView(view, R.id.ivIcon)
        val indicator: AppCompatImageView = findRequiredView(view, R.id.ivIndicator)
        val completeAddress: AppCompatTextView = findRequiredView(view, R.id.tvCompleteAddress)
        val label: AppCompatTextView = findRequiredView(view, R.id.tvLabel)
        val landmark: AppCompatTextView = findRequiredView(view, R.id.tvLandmark)

        init {
            // The root of the item layout must be a ConstraintLayout
            view as ConstraintLayout
        }

        /**
         * Searches the item view's children by id and casts the result to the requested type
         * without a check, and a missing view throws with the resource name of the id.
         */
        private fun <T : View> findRequiredView(view: View, id: Int): T {
            return ViewBindings.findChildViewById<View>(view, id) as T?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                    id
                )}")
        }
    }
}
