/*
 * A list item for the flexible adapter that shows a fixed footer layout and binds no data. Two
 * footers are equal when their id strings match, so any two built with the default id count as the
 * same item.
 */
package app.services

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.hungrily.R
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase

/**
 * Footer item of the services home list.
 */
class ServicesFooterItem(
    val id: String = "Footer"
) : ItemHolderBase() {

    /**
     * Equality and hashCode both rest on id alone, so they always agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServicesFooterItem) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun getLayoutRes(): Int =
        R.layout.serviceshome_footer_communitymart

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ItemHolder = ServicesFooterViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // The footer has no data to bind.
        holder as ItemHolder
    }

    class ServicesFooterViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) : ItemHolder(view, adapter, false)
}
