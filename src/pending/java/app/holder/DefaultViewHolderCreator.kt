package app.holder

import app.view.ItemView

/**
 * The [ViewHolderCreator] that wraps the given [ItemView] in a plain [ItemViewHolder].
 */
class DefaultViewHolderCreator<T> : ViewHolderCreator<T> {
    /**
     * The type argument comes only from the declared return type.
     */
    override fun createViewHolder(itemView: ItemView): ItemViewHolder<T> {
        return ItemViewHolder(itemView)
    }
}
