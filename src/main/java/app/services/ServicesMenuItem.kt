/*
 * List item that shows one ServicesMenu as a title and an icon. Its view holder looks up both
 * child views once at creation and keeps them. bindViewHolder then fills them from the menu
 * whenever the holder is a ServicesMenuViewHolder. Two items are equal when their menus share a
 * title.
 */
package app.services

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.hungrily.R
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase

class ServicesMenuItem(
    val menu: ServicesMenu
) : ItemHolderBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the exact ServicesMenuItem class matches; a subclass instance is never equal.
        if (javaClass != other?.javaClass) return false

        other as ServicesMenuItem

        if (menu.title != other.menu.title) return false

        return true
    }

    override fun hashCode(): Int = menu.hashCode()

    override fun getLayoutRes(): Int = R.layout.serviceshome_listitem_servicemenu

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolder = ServicesMenuViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        val viewHolder = holder as ItemHolder

        // A holder of any other type is left unchanged.
        if (viewHolder is ServicesMenuViewHolder) {
            // Both values come straight from the menu's constructor; FoodDeliveryMenu, for
            // example, gives "Food Delivery" with ic_scooter_112dp.
            viewHolder.titleView.text = menu.title
            viewHolder.iconView.setImageResource(menu.iconRes)
        }
    }

    class ServicesMenuViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) : ItemHolder(view, adapter, false) {

        var titleView: AppCompatTextView

        var iconView: AppCompatImageView

        init {
            // A missing child view fails fast, naming the missing resource
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivServiceMenuIcon)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.ivServiceMenuIcon)
                )
            // This cast throws ClassCastException if the root is not a ConstraintLayout, after the
            // icon lookup has already run on the uncast view.
            view as ConstraintLayout
            val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvServiceMenuTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvServiceMenuTitle)
                )
            titleView = title
            iconView = icon
        }
    }
}
