/*
 * The closing row of the service area list, with a recommend button. A click on the button is
 * reported to the adapter's item click listener, passing the button and this row's position.
 */
package servicearea

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import app.network.setOnClick

class ServiceAreaFooterFlexiItem
    :ServiceAreaFlexiItem() {

    // All footer instances compare equal and share one class-based hash.
    override fun equals(other: Any?): Boolean {
        return other is ServiceAreaFooterFlexiItem
    }

    override fun hashCode(): Int {
        return ServiceAreaFooterFlexiItem::class.java.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): RecyclerView.ViewHolder {
        return ServiceAreaViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        (holder as ServiceAreaViewHolder).itemView.also { view ->
            val btnRecommend = view.findViewById<MaterialButton>(R.id.btnRecommend)
            // The position is the one captured at bind time. Nothing happens if the adapter has no
            // item click listener.
            btnRecommend.setOnClick {
                adapter.mItemClickListener?.onItemClick(btnRecommend, position)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.selectlocation_item_footer
    }
}
