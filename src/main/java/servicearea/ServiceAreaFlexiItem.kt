/*
 * Common base for the province, city and footer rows of the service area list. All of them use the
 * same plain ServiceAreaViewHolder, created with false as the holder's third argument.
 */
package servicearea

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.viewholders.FlexibleViewHolder

abstract class ServiceAreaFlexiItem 
: AbstractFlexibleItem<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    class ServiceAreaViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>)
    : FlexibleViewHolder(view, adapter, false) {

    }

    companion object

}
