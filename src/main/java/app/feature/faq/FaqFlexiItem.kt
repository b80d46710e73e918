/*
 * Turns one FAQItems entry into a FlexibleAdapter row whose answer expands and collapses. The
 * nested ViewHolder looks up its four child views once, when it is built. bindViewHolder then
 * fills in the text and shows or hides the answer and chevron based on whether the adapter has
 * this position selected. So expanding a row means selecting it in the adapter and rebinding it.
 * Equality and hashing use only the question text.
 */
package app.feature.faq

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import ui.holder.ItemHolderBase
import net.tornerel.hungrily.R
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * An item which can be added to a [FlexibleAdapter]
 *
 * @property faqItems The [FAQItems] which is represented by this item
 */
class FaqFlexiItem(private val faqItems: FAQItems) : ItemHolderBase() {
    /**
     * A [ViewHolder] for representing our [FAQItems]
     */
    class ViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>,
        stickyHeader: Boolean?
    ) : ItemHolderBase.ItemHolder(view, adapter, stickyHeader ?: false) {
        /**
         * Each lookup throws a NullPointerException naming the resource, so a layout without one
         * of these ids fails when the holder is built, not later while binding.
         */
        val bottomDivider: View = ViewBindings.findChildViewById<View>(view, R.id.bottomDivider)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomDivider))
        val icon: AppCompatImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivIcon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivIcon))
        val answer: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvAnswer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvAnswer))
        val question: AppCompatTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvQuestion)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvQuestion))

        /**
         * The cast result is unused, so this only checks the root type: any other root throws
         * ClassCastException as the holder is created.
         */
        init {
            // The root of the layout is expected to be a ConstraintLayout
            view as ConstraintLayout
        }
    }

    override fun getLayoutRes(): Int = R.layout.faq_listitem

    /**
     * Hashing and equals both use only the question, so two items with the same question and
     * different answers count as duplicates.
     */
    override fun hashCode(): Int {
        return faqItems.question.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // The runtime classes are compared, so an instance of a subclass is never equal to a
        // FaqFlexiItem.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as FaqFlexiItem

        if (this.faqItems.question != other.faqItems.question) {
            return false
        }

        return true
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any?>,
    ) {
        // A holder of any other type is left unbound, with no error.
        val h = holder as? ViewHolder ?: return

        h.question.text = this.faqItems.question
        h.answer.text = this.faqItems.answer

        // Hide the divider on the last item of the list
        h.bottomDivider.visibility = if (position == adapter.itemCount - 1) View.GONE else View.VISIBLE

        // Selection drives both the answer and the icon: if position 2 is selected, its answer is
        // VISIBLE with the up chevron, and every unselected row gets GONE with the down chevron.
        h.answer.visibility = if (adapter.isSelected(position)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        h.icon.setImageResource(
            if (adapter.isSelected(position)) {
                R.drawable.ic_chevron_up_24dp
            } else {
                R.drawable.ic_chevron_down_24dp
            }
        )
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>,
    ): ItemHolderBase.ItemHolder {
        // The sticky header flag is always false for FAQ rows.
        return ViewHolder(view, adapter, false)
    }
}
