/*
 * A static divider row that ends a header section; it has no data to bind and is identified only
 * by an id string.
 */
package home.items

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase
import ui.holder.ItemHolderBase.ItemHolder

class HeaderEndLineFlexiItem(
    val id: String
): ItemHolderBase() {
    /**
     * Every instance built without arguments gets the same id, so they are all equal to one
     * another.
     */
    constructor(): this("header_end_line")

    override fun equals(other: Any?): Boolean {
        // contentEquals compares the id's characters, which matches hashCode's use of
        // id.hashCode().
        return other is HeaderEndLineFlexiItem && other.id.contentEquals(this.id)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        return result
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_header_endline
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolder {
        return HeaderEndLineViewHolder(view, adapter)
    }

    /**
     * Nothing is bound here, and the holder keeps no views.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }

    class HeaderEndLineViewHolder(view: View, adapter: FlexibleAdapter<*>)
        : ItemHolder(view, adapter, false) {
        // No views to hold for this item
    }

    companion object HeaderEndLineCompanion
}
