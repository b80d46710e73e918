/*
 * Pager page holder whose constructor throws ClassCastException unless the view is an ItemView;
 * state starts null.
 */
package app.holder

import android.view.View
import app.chucker.CallbackMultiplexer
import app.view.ItemView
import ui.pager.ViewPagerAdapter

/**
 * A view holder for an [ItemView].
 */
open class ItemViewHolder<T>(view: View) : ViewPagerAdapter.PageHolder(view) {

    var itemView = view as ItemView
    var state: CallbackMultiplexer? = null

}
