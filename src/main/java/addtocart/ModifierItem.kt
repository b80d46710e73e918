/*
 * Renders one selectable option inside a modifier group. It appears as a radio button when its
 * header allows one choice and as a checkbox when it allows more. Each bind turns the option into
 * a SelectedModifier through ModifierMapper. It then asks the ModifierAdapter whether that option
 * is chosen and how many options of the group are chosen, and from those answers sets colours,
 * check state, price text and enablement. Taps on the radio button, the checkbox and the row all
 * go to one ModifierOptionClickListener. The adapter's selection list is the shared state, so a
 * row shows a changed selection only after it is rebound.
 */
package addtocart

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.network.gone
import app.network.visible
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.ISectionable
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt
import ui.holder.ItemHolderBase

class ModifierItem(
    val itemId: Int,
    var options: ModifierOptions,
    var selectedCount: Int?,
    var header: ModifierHeaderItem,
) : ItemHolderBase(), ISectionable<ItemHolderBase.ItemHolder, IHeader<*>> {

    /**
     * Compares options through data-class equality, field by field; hashCode combines the same
     * three values, so equal items hash equally.
     */
    override fun equals(other: Any?): Boolean = other is ModifierItem
            && itemId == other.itemId
            && options == other.options
            && header.headerId == other.header.headerId

    override fun hashCode(): Int {
        var result = itemId
        result = 31 * result + options.hashCode()
        result = 31 * result + header.headerId
        return result
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder {
        // Asks the adapter to show all headers every time a holder is created; the cast fails with
        // ClassCastException if this item sits in another adapter type.
        adapter.showAllHeaders()
        return ModifierViewHolder(view, adapter as ModifierAdapter)
    }

    override fun setHeader(header: IHeader<*>) {
        // Accepts only ModifierHeaderItem; any other IHeader throws ClassCastException.
        this.header = header as ModifierHeaderItem
    }

    override fun getHeader(): IHeader<*> = header

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ItemHolderBase.ItemHolder, position: Int, payloads: List<Any?>?) {
        if (holder is ModifierViewHolder) {
            val modifierAdapter = adapter as ModifierAdapter
            // Rebuilt on each bind from the current header limits, so a changed header takes
            // effect on the next bind.
            val modifier = ModifierMapper.toCartModifier(options, header.minimum, header.maximum, selectedCount)
            val quantity = modifierAdapter.countSelected(modifier)
            // Allowed when this option is already chosen, when nothing in the group is chosen, or
            // when fewer than max are chosen. With max 2 and two other options chosen, quantity is
            // 2 and allow is false. It affects only the text colour.
            val allow = modifierAdapter.isSelected(modifier) || quantity == 0 ||
                    (quantity < modifier.max && !modifierAdapter.isSelected(modifier))
            val selected = modifierAdapter.isSelected(modifier)

            val clickListener = ModifierOptionClickListener(modifierAdapter, modifier)
            holder.radioButton.setOnClickListener(clickListener)
            holder.checkBox.setOnClickListener(clickListener)
            holder.container.setOnClickListener(clickListener)

            // Checked in order: an unavailable option is always grey, then a chosen and allowed
            // option uses the primary colour, and anything else uses the default text colour.
            val textColor = if (!options.isAvailable) ContextCompat.getColor(holder.contentView.context,
                R.color.disabledGray) else if (allow && selected) ContextCompat.getColor(holder.contentView.context,
                R.color.colorPrimary) else ContextCompat.getColor(holder.contentView.context, R.color.colorOnSurfaceFlat80)

            // Unlike the text colour, this ignores allow and depends only on availability and
            // selection.
            val buttonColor = if (!options.isAvailable) ContextCompat.getColor(holder.contentView.context,
                R.color.disabledGray2) else if (selected) ContextCompat.getColor(holder.contentView.context,
                R.color.colorPrimary) else ContextCompat.getColor(holder.contentView.context,
                R.color.colorDisabled)

            holder.radioButton.buttonTintList = ColorStateList.valueOf(buttonColor)
            holder.checkBox.buttonTintList = ColorStateList.valueOf(buttonColor)

            holder.nameView.setTextColor(textColor)

            // The price line takes the button colour, so it follows selection rather than the
            // limit check.
            holder.descriptionView.setTextColor(buttonColor)

            holder.radioButton.isChecked = selected
            holder.checkBox.isChecked = selected

            holder.nameView.text = options.optionName

            // An exact comparison with 0.0 hides the price line for free options; a price of 1.5
            // shows as "+ " followed by the formatted amount.
            if (options.retailPrice != 0.0) {
                holder.descriptionView.visible()
                holder.descriptionView.text = "+ ${CurrencyFormatExt.currencyFormat(options.retailPrice)}"
            }
            else holder.descriptionView.gone()

            // A maximum above 1 shows the checkbox and exactly 1 shows the radio button; for 0 or
            // below, neither branch runs and a recycled holder keeps its previous visibility.
            if (header.maximum > 1) {
                holder.radioButton.gone()
                holder.checkBox.visible()
            }
            if (header.maximum == 1) {
                holder.radioButton.visible()
                holder.checkBox.gone()
            }

            // Disables all three views for an unavailable option even though their click listener
            // was already attached above.
            holder.radioButton.isEnabled = options.isAvailable
            holder.checkBox.isEnabled = options.isAvailable
            holder.container.isEnabled = options.isAvailable
        }
    }

    override fun getLayoutRes() = R.layout.addtocart_modifier_item

    class ModifierViewHolder(
        view: View,
        adapter: ModifierAdapter,
    ) : ItemHolderBase.ItemHolder(view, adapter, false) {
        val container: ConstraintLayout
        val radioButton: MaterialRadioButton
        val descriptionView: AppCompatTextView
        val nameView: AppCompatTextView
        val checkBox: MaterialCheckBox

        init {
            // A missing child view fails with the name of its id
            val box = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.cbButton)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.cbButton))
            // The guidelines and the divider line are only checked for presence and are not kept.
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline3)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.guideline3))
            ViewBindings.findChildViewById<Guideline>(view, R.id.guideline4)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.guideline4))
            val button = ViewBindings.findChildViewById<MaterialRadioButton>(view, R.id.rbButton)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.rbButton))
            val descriptionText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.tvDescription))
            val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvModifierName)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.tvModifierName))
            ViewBindings.findChildViewById<View>(view, R.id.viewLine)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.viewLine))
            // The root must be a ConstraintLayout; it becomes the tappable row.
            container = view as ConstraintLayout
            radioButton = button
            checkBox = box
            nameView = nameText
            descriptionView = descriptionText
        }
    }

    companion object
}
