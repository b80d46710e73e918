/*
 * Shows a list of items as pages of ZoomImageViews. Each new page view gets the shared id, the
 * enabled flag and a drag listener. The factory then wraps it in a holder, which receives config
 * as its state and is kept in holders2. Binding stores the page position and asks the state's
 * target to load the item into the view. setPrimaryItem records which page is current.
 */
package app.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.chucker.CallbackMultiplexer
import app.holder.ItemViewHolder
import app.holder.ViewHolderCreator
import net.tornerel.module.feature.addtocart.AddToCartActivity
import ui.pager.ViewPagerAdapter
import ui.pager.ViewPagerAdapter.PageHolder
import zoom.ZoomImageView

class ItemPagerAdapter<T>(
    val context: Context,
    var items: List<T>,
    val config: CallbackMultiplexer,
    val enabled: Boolean,
    val holderFactory: ViewHolderCreator<T>,
) : ViewPagerAdapter() {

    companion object {
        /**
         * Generated once in the companion and given to every page view, so all pages share the
         * same id.
         */
        val viewId: Int = View.generateViewId()
    }

    /**
     * Every holder made by createViewHolder is appended here, and none is ever removed.
     */
    val holders2 = arrayListOf<ItemViewHolder<T>>()

    override fun getPageCount(): Int = items.size
    // -1 until a page has been made primary
    var currentPosition: Int = -1

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val itemHolder = (holder as ItemViewHolder<T>)
        val item = items[position]

        itemHolder.also { h ->
            h.position = position
            // An image loads only when the holder has a state; the state's target must be an
            // AddToCartActivity and the item a String, or the casts throw.
            h.state?.let { state ->
                (state.target as AddToCartActivity).loadImage(h.view, item as String)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = ZoomImageView(context)

        view.id = viewId
        view.isEnabled = enabled
        view.setOnViewDragListener(DragListener(view))

        val holder = holderFactory.createViewHolder(view)
        // The state is set before the holder is stored, so each kept holder already carries
        // config.
        holder?.state = config
        holder?.also(holders2::add)

        return holder!!
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        // Repeated calls for the same page change nothing; only a move to a different page updates
        // currentPosition.
        if (position != currentPosition) {
            currentPosition = position

            holders2.forEach {
                it.position
            }

        }
    }
}
