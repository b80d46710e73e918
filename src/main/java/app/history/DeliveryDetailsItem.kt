/*
 * Builds a FlexibleAdapter list row that shows delivery details: the type's icon, the title, the
 * subtotal, the delivery fee and the payment choice. createViewHolder creates a
 * DeliveryViewHolder, which looks up every child view once; bindViewHolder then fills those views
 * from DeliveryDetails and picks the payment wording by PaymentChoice subtype. As an ISectionable,
 * the item keeps its section header in a field that starts as a header built from sectionName and
 * can be replaced through setHeader. Equality and hashing use only the type, so two items of the
 * same type compare equal whatever their title or details.
 */
package app.history

import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.order2.PaymentChoice
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.ISectionable
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt
import ui.holder.ItemHolderBase as BaseFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.history.DetailsItem as DetailsFlexiItem
import net.tornerel.module.feature.transactionhistory.details.DetailsFlexiItemType
import app.network.fromHtmlText
import app.network.gone
import app.network.visible

class DeliveryDetailsItem(
    sectionName: String,
    private val type: DetailsFlexiItemType,
    private val title: String?,
    private val deliveryDetails: DeliveryDetails?
) : BaseFlexibleItem(), ISectionable<BaseFlexibleItem.ItemHolder, IHeader<*>> {

    /**
     * Section header this item belongs to; it is created in init from sectionName and replaced on
     * every setHeader call.
     */
    private var state: SectionHeaderItem

    init {
        state = SectionHeaderItem(sectionName)
    }

    /**
     * The javaClass comparison means an instance of a subclass never equals a DeliveryDetailsItem,
     * even when the types match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as DeliveryDetailsItem
        return type == that.type
    }

    /**
     * Hashes the same single field that equals compares, which keeps the equals and hashCode
     * contract.
     */
    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): BaseFlexibleItem.ItemHolder {
        return DeliveryViewHolder(view, adapter, type)
    }

    override fun getLayoutRes(): Int {
        return R.layout.transactionhistory_details_listitem_delivery
    }

    /**
     * Throws ClassCastException if the adapter passes a header that is not a SectionHeaderItem.
     */
    override fun setHeader(header: IHeader<*>) {
        state = header as SectionHeaderItem
    }

    override fun getHeader(): IHeader<*> {
        return state
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: BaseFlexibleItem.ItemHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        val holderDelivery = holder as BaseFlexibleItem.ItemHolder

        // Holders of any other class are skipped, and nothing is bound.
        if (holderDelivery !is DeliveryViewHolder) return

        holderDelivery.icon.setImageResource(type.icon)
        holderDelivery.title.text = title
        // deliveryDetails must be non-null when binding; the !! throws NullPointerException
        // otherwise, and the smart cast lets the following lines use it without further checks.
        holderDelivery.subtotalLabel.text = deliveryDetails!!.subtotalLabel
        holderDelivery.subtotal.text = deliveryDetails.subtotal
        // The fee label is fixed text set here, so it replaces whatever the layout defines.
        holderDelivery.deliveryFeeLabel.text = "Delivery Fee: "
        // The fee string goes through fromHtmlText and is wrapped in a SpannableString before
        // display.
        holderDelivery.deliveryFee.text = SpannableString(fromHtmlText(deliveryDetails.deliveryFee))

        // Exact-amount cash hides the value view and shows only a label. Cash needing change shows
        // the currency-formatted amount. GCash shows fixed label and value text.
        when (val p = deliveryDetails.payment) {
            is PaymentChoice.CashOnDelivery.CashOnDeliveryAmount -> {
                gone(holderDelivery.paymentValue)
                visible(holderDelivery.paymentLabel)
                holderDelivery.paymentLabel.text = "Will pay exact amount"
            }

            is PaymentChoice.CashOnDelivery.CashOnDeliveryCharge -> {
                visible(holderDelivery.paymentValue)
                // with brings CurrencyFormatExt into scope so its toCurrencyFormat extension
                // applies to amount.
                holderDelivery.paymentValue.text = with(CurrencyFormatExt) { p.amount.toCurrencyFormat() }
                visible(holderDelivery.paymentLabel)
                holderDelivery.paymentLabel.text = "Bring change for:"
            }

            PaymentChoice.GcashOnDelivery -> {
                visible(holderDelivery.paymentValue)
                visible(holderDelivery.paymentLabel)
                holderDelivery.paymentLabel.text = "Payment: "
                holderDelivery.paymentValue.text = "GCash Scan to Pay"
            }

            // Any other payment leaves the views as they are.
            else -> {}
        }

        // Shows the divider only when the next adapter item is a DetailsFlexiItem. It is hidden on
        // the last row, and also when the adapter is null, because the count is then taken as 0.
        // Example: at position 3 of 5 items, item 4 is checked.
        val nextPosition = position + 1
        if (nextPosition < (adapter?.itemCount ?: 0)) {
            // The cast throws when the next item is not a BaseFlexibleItem.
            val listItem = adapter?.getItem(nextPosition) as BaseFlexibleItem
            if (listItem is DetailsFlexiItem) {
                holderDelivery.divider.visibility = View.VISIBLE
            } else {
                holderDelivery.divider.visibility = View.GONE
            }
        } else {
            holderDelivery.divider.visibility = View.GONE
        }
    }

    /**
     * Finds the row's views once, at construction, so bindViewHolder can set them directly on each
     * bind.
     */
    class DeliveryViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
        type: DetailsFlexiItemType,
        isInteractive: Boolean? = null,
    ) : BaseFlexibleItem.ItemHolder(view, adapter, false) {
        val icon: AppCompatImageView
        val title: AppCompatTextView
        val divider: View

        val subtotalLabel: AppCompatTextView
        val subtotal: AppCompatTextView

        val deliveryFeeLabel: AppCompatTextView
        val deliveryFee: AppCompatTextView

        val paymentLabel: AppCompatTextView
        val paymentValue: AppCompatTextView

        init {
            // Every view of the layout is required, the unused ones included.
            divider = requireChildView(view, R.id.divider)
            requireChildView<View>(view, R.id.divider2)
            icon = requireChildView(view, R.id.ivIcon)
            requireChildView<LinearLayout>(view, R.id.ll1)
            requireChildView<LinearLayout>(view, R.id.ll2)
            requireChildView<LinearLayout>(view, R.id.ll3)
            deliveryFee = requireChildView(view, R.id.tvDeliveryFee)
            deliveryFeeLabel = requireChildView(view, R.id.tvDeliveryFeeLabel)
            requireChildView<ConstraintLayout>(view, R.id.tvDescription)
            paymentValue = requireChildView(view, R.id.tvPayment)
            paymentLabel = requireChildView(view, R.id.tvPaymentLabel)
            subtotal = requireChildView(view, R.id.tvSubtotal)
            subtotalLabel = requireChildView(view, R.id.tvSubtotalLabel)
            title = requireChildView(view, R.id.tvTitle)
            // The layout root is a ConstraintLayout.
            view as ConstraintLayout
        }
    }

    /**
     * Holds display strings, which bindViewHolder sets as they are, plus the payment choice, whose
     * change amount is the only value it formats.
     */
    data class DeliveryDetails(
        val subtotalLabel: String,
        val subtotal: String,
        val deliveryFee: String,
        val payment: PaymentChoice
    )
}

/** Finds a child view of [root] by id and throws when the layout does not contain it. */
private fun <T : View> requireChildView(root: View, id: Int): T =
    ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
