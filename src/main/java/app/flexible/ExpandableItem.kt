package app.flexible

import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.items.ISectionable
import ui.holder.ItemHolderBase

/**
 * A list item that belongs to a section: header is the section's header item. It is FlexibleAdapter's
 * ISectionable, so the adapter finds the header and showAllHeaders draws it above the section.
 */
interface ExpandableItem<H> : ISectionable<ItemHolderBase.ItemHolder, IHeader<*>> {
    var header: H

    override fun getHeader(): IHeader<*>? = header as IHeader<*>?

    @Suppress("UNCHECKED_CAST")
    override fun setHeader(header: IHeader<*>?) { this.header = header as H }
}
