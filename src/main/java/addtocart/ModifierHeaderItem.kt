/*
 * A list header for one modifier group that also carries the group's minimum and maximum, which
 * ModifierItem reads when binding the options under it. Binding writes the upper-cased name and
 * either shows the description in parentheses or collapses the description view. The view holder
 * resolves its two text views once when it is created, so binding only sets text and visibility on
 * them.
 */
package addtocart

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.network.gone
import app.network.visible
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import eu.davidea.flexibleadapter.items.IHeader
import ui.holder.ItemHolderBase

class ModifierHeaderItem(
    val headerId: Int,
    val name: String,
    val description: String,
    val minimum: Int,
    val maximum: Int
) : ItemHolderBase(), IHeader<ItemHolderBase.ItemHolder> {

    /**
     * Equality needs both headerId and name, while hashCode uses headerId alone; equal headers
     * therefore always produce equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ModifierHeaderItem) return headerId == other.headerId && name == other.name
        return false
    }

    override fun hashCode(): Int {
        return headerId.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder {
        return HeaderViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ItemHolderBase.ItemHolder,
                        position: Int, payloads: List<Any?>?) {
        // Holders of any other type are left untouched.
        if (holder is HeaderViewHolder) {
            holder.nameView.text = name.uppercase()
            // A blank description hides the view with gone so it takes no space; a description of
            // "extra cheese" shows as "(extra cheese)".
            if (!description.isNullOrBlank()) {
                holder.descriptionView.visible()
                holder.descriptionView.text = "(${description})"
            }
            else {
                holder.descriptionView.gone()
            }
        }
    }

    override fun getLayoutRes() = R.layout.addtocart_modifier_header_item

    override fun toString(): String {
        return "ModifierFlexiHeader(id=$headerId, name=$name, description=$description, minimum=$minimum, " +
                "maximum=$maximum)"
    }

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) :
        ItemHolderBase.ItemHolder(view, adapter, false) {
        val nameView: AppCompatTextView
        val descriptionView: AppCompatTextView

        init {
            // A missing child view fails with the name of its id
            val descriptionText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.tvDescription))
            val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvModifierName)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.tvModifierName))
            // Throws ClassCastException if the layout root is not a ConstraintLayout; the cast
            // result is not kept.
            view as ConstraintLayout
            nameView = nameText
            descriptionView = descriptionText
        }
    }
}
