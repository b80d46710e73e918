package app.holder

import app.view.ItemView

/**
 * Creates the view holders for [ItemView]s.
 */
interface ViewHolderCreator<T> {

    /**
     * Implementations choose which holder subclass wraps each item view.
     */
    fun createViewHolder(itemView: ItemView): ItemViewHolder<T>

}
