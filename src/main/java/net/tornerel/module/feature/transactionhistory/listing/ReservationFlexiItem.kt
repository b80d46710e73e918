/*
 * Shows one reservation as a row in a FlexibleAdapter list, grouped under a ReservationHeader
 * section. The adapter calls createViewHolder to build a TransactionItemViewHolder, whose init
 * looks up every required child view and fails at once if one is absent. bindViewHolder then
 * copies the CateringServiceModel fields into the six labels and passes the logo URL to the
 * injected ImageLoader through a helper. Row clicks go from the holder to the adapter's item click
 * listener, together with the holder's adapter position.
 */
package net.tornerel.module.feature.transactionhistory.listing

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import history.ReservationHeader
import app.image.ImageLoader
import app.view.ImageLoaderHelper
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import net.tornerel.hungrily.R
import app.network.setOnClick
import reservation.CateringServiceModel
import ui.holder.ItemHolderBase

class ReservationFlexiItem(
        header: ReservationHeader,
        val reservation: CateringServiceModel,
        val imageLoader: ImageLoader
) : AbstractSectionableItem<ReservationFlexiItem.TransactionItemViewHolder, ReservationHeader>(header) {

    /**
     * Two items are equal only when both are exactly ReservationFlexiItem and their reservations
     * are equal. A subclass fails the class check. The header and the image loader play no part,
     * so the adapter treats rows with the same reservation as the same item.
     */
    override fun equals(other: Any?): Boolean {
        if (ReservationFlexiItem::class.java != other?.javaClass) return false
        val item = other as ReservationFlexiItem

        if (this.reservation != item.reservation) return false
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.transactionhistory_reservation_listing_listitem
    }

    /**
     * Combines the two hashes as 31 * reservation hash + loader hash, in Int arithmetic that wraps
     * on overflow.
     */
    override fun hashCode(): Int {
        return (31 * this.reservation.hashCode()) + imageLoader.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<FlexibleItem<RecyclerView.ViewHolder>>): TransactionItemViewHolder {
        return TransactionItemViewHolder(view, adapter)
    }

    /**
     * Every label is refilled from the reservation each time the row is bound. Payloads are not
     * used, and a null holder leaves the row untouched.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<FlexibleItem<RecyclerView.ViewHolder>>, holder: TransactionItemViewHolder?, position: Int, payloads: MutableList<Any?>?) {
        val itemHolder = holder as TransactionItemViewHolder?
        if (itemHolder != null) {
            itemHolder.label1.text = reservation.companyName
            itemHolder.label2.text = "Placed on ${reservation.createdAtText}"
            itemHolder.label3.text = "Reservation code:"
            itemHolder.label4.text = reservation.code

            val venueName = reservation.type
            val guestCount = reservation.pax
            // The count picks the noun. A pax of 1 gives "<type> for 1 person", while 0 or 4 gives
            // "<type> for 0 persons" or "<type> for 4 persons".
            itemHolder.label5.text = "$venueName for $guestCount ${if (guestCount == 1) "person" else "persons"}"
            itemHolder.label6.text = reservation.reservedDateTime

            // Passes the injected loader, the logo view, the logo URL and a placeholder drawable
            // to the shared helper.
            ImageLoaderHelper.loadImageWithPlaceholder(
                    imageLoader,
                    itemHolder.logoImage,
                    reservation.logoUrl,
                    R.drawable.ic_restaurant_logo_placeholder
            )
        }
    }

    /**
     * Keeps direct references to the logo view and the six labels, so binding does no view
     * lookups.
     */
    class TransactionItemViewHolder(
            view: View,
            adapter: FlexibleAdapter<FlexibleItem<RecyclerView.ViewHolder>>
    ) : ItemHolderBase.ItemHolder(view, adapter, false) {

        val logoImage: ShapeableImageView
        val label1: AppCompatTextView
        val label2: AppCompatTextView
        val label3: AppCompatTextView
        val label4: AppCompatTextView
        val label5: AppCompatTextView
        val label6: AppCompatTextView

        /**
         * Each required child is looked up by ID. When one is absent, a NullPointerException
         * naming the resource is thrown, so a layout that drops or renames a view fails when the
         * holder is created rather than on bind.
         */
        init {
            // civStatus, guideline2, line and llDetails are only checked for presence. No field
            // keeps them.
            val civStatus = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.civStatus)

            if (civStatus == null) {
                val resName = view.resources.getResourceName(R.id.civStatus)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            // The row's root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            val guideline2 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2)

            if (guideline2 == null) {
                val resName = view.resources.getResourceName(R.id.guideline2)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            val ivLogo = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivLogo)

            if (ivLogo == null) {
                val resName = view.resources.getResourceName(R.id.ivLogo)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            this.logoImage = ivLogo

            val line = ViewBindings.findChildViewById<View>(view, R.id.line)

            if (line == null) {
                val resName = view.resources.getResourceName(R.id.line)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            val llDetails = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llDetails)

            if (llDetails == null) {
                val resName = view.resources.getResourceName(R.id.llDetails)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            val tvLabel1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel1)

            if (tvLabel1 == null) {
                val resName = view.resources.getResourceName(R.id.tvLabel1)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            this.label1 = tvLabel1

            val tvLabel2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel2)

            if (tvLabel2 == null) {
                val resName = view.resources.getResourceName(R.id.tvLabel2)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            this.label2 = tvLabel2

            val tvLabel3 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel3)

            if (tvLabel3 == null) {
                val resName = view.resources.getResourceName(R.id.tvLabel3)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            this.label3 = tvLabel3

            val tvLabel4 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel4)

            if (tvLabel4 == null) {
                val resName = view.resources.getResourceName(R.id.tvLabel4)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            this.label4 = tvLabel4

            val tvLabel5 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel5)

            if (tvLabel5 == null) {
                val resName = view.resources.getResourceName(R.id.tvLabel5)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            this.label5 = tvLabel5

            val tvLabel6 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvLabel6)

            if (tvLabel6 == null) {
                val resName = view.resources.getResourceName(R.id.tvLabel6)
                throw NullPointerException("Missing required view with ID: ".plus(resName))
            }

            this.label6 = tvLabel6

            // A click anywhere on the row reports the holder's adapter position, read at click
            // time, to the adapter's item click listener. When no listener is set, the click does
            // nothing.
            root.setOnClick {
                adapter.mItemClickListener?.onItemClick(
                        view,
                        flexibleAdapterPosition
                )
            }
        }
    }

    /**
     * Replaces the section header this item is grouped under.
     */
    override fun setHeader(header: ReservationHeader?) {
        this.header = header
    }

    override fun getHeader(): ReservationHeader {
        return header
    }
}
