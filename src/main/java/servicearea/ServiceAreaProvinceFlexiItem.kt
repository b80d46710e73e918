/*
 * A province header in the service area list that only displays the province name. It cannot be
 * selected or enabled, so clicks and selection apply to city rows only. Equality uses the name
 * alone, while the hash mixes code and name.
 */
package servicearea

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R

data class ServiceAreaProvinceFlexiItem(val code: String, val name: String) : ServiceAreaFlexiItem() {
    override fun equals(other: Any?) =
        if (other !is ServiceAreaProvinceFlexiItem) false
        else name == other.name

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>)
    : RecyclerView.ViewHolder {
        return ServiceAreaViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        (holder as ServiceAreaViewHolder).itemView.also { view ->
            val text = view as AppCompatTextView
            text.text = name
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.selectlocation_item_area_province
    }

    /**
     * Headers stay out of the adapter's selected positions, so a city row's check never comes from
     * one.
     */
    override fun isSelectable() = false

    override fun isEnabled() = false

}
