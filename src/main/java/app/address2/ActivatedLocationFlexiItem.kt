/*
 * Renders one Location2 as a FlexibleAdapter list row that shows its name. createViewHolder builds
 * an ActivatedLocationHolder, whose init checks the inflated layout for its required children and
 * keeps the name text view. bindViewHolder then writes item.name into that view. Equality and hash
 * use only the location code, so two items wrapping different Location2 objects with the same code
 * count as the same row.
 */
package app.address2

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase
import net.tornerel.hungrily.R

class ActivatedLocationFlexiItem(val item: Location2) : ItemHolderBase() {
    class ActivatedLocationHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : ItemHolderBase.ItemHolder(view, adapter, false) {

        lateinit var title: AppCompatTextView

        init {
            title = bindTitle(view)
        }

        // Checks every required child view of the layout, failing with the id of the first one missing
        private fun bindTitle(view: View): AppCompatTextView {
            // missingId is moved forward just before each lookup, so when a lookup fails the throw
            // below names that id; for example, if divider and guideline7 are found but imageView
            // is not, the message names imageView.
            var missingId = R.id.divider
            if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
                missingId = R.id.guideline7
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline7) != null) {
                    missingId = R.id.imageView
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView) != null) {
                        missingId = R.id.ivSelected
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivSelected) != null) {
                            missingId = R.id.tvName
                            val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
                            if (tvName != null) {
                                // The layout's root is a ConstraintLayout
                                view as ConstraintLayout
                                return tvName
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its package:type/entry name, so the
            // exception message is readable.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ActivatedLocationFlexiItem) {
            return false
        }

        val otherItemCode = other.item.code
        val thisItemCode = item.code

        // Both codes are Strings, so contentEquals compares their characters, the same result as
        // ==, and this matches hashCode below.
        return otherItemCode.contentEquals(thisItemCode)
    }

    override fun hashCode(): Int {
        return item.code.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder {
        return ActivatedLocationHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // The cast relies on createViewHolder having made this holder; a holder from another item
        // type throws ClassCastException.
        val h: ActivatedLocationHolder = holder as ActivatedLocationHolder

        h.title.text = item.name
    }

    override fun getLayoutRes(): Int {
        return R.layout.address_item_activatedlocation
    }
}
