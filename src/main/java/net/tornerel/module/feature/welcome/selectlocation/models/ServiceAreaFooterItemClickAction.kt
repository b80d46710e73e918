/*
 * Turns a view click into an item click at a fixed position on the adapter's listener, doing
 * nothing if none is set.
 */
package net.tornerel.module.feature.welcome.selectlocation.models

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter

class ServiceAreaFooterItemClickAction(
    private val adapter: FlexibleAdapter<*>,
    private val position: Int
): (View) -> Unit {
    override fun invoke(view: View) { adapter.mItemClickListener?.onItemClick(view, position) }
}
