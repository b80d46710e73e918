package net.tornerel.module.feature.welcome.selectlocation.models

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.d_2
import items.FlexibleItem

/**
 * Forwards a click with the position captured at construction, not re-read at click time.
 */
class ServiceAreaFooterItemClickAction(
    private val adapter: d_2<FlexibleItem<RecyclerView.ViewHolder>>,
    private val position: Int
): (View) -> Unit {
    override fun invoke(view: View) { adapter.W.D2(view, position) }
}
