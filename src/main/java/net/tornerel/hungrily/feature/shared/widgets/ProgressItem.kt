/*
 * Footer item for a FlexibleAdapter list that shows a spinner while more pages may load. Each bind
 * first derives status from the adapter's endless-scroll flag and the payloads, then sets the
 * spinner's visibility from status. One-shot states fall back to MORE_TO_LOAD after being shown
 * once.
 */
package net.tornerel.hungrily.feature.shared.widgets

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import binding.ProgressBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.Payload
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase
import net.tornerel.hungrily.R

class ProgressItem : ItemHolderBase() {

    enum class ProgressStatus {
        MORE_TO_LOAD,
        DISABLE_ENDLESS,
        NO_MORE_LOAD,
        ON_CANCEL,
        ON_ERROR;
    }

    var status: ProgressStatus = ProgressStatus.MORE_TO_LOAD

    /**
     * Any two ProgressItem instances compare equal, so the adapter treats them as the same footer.
     */
    override fun equals(other: Any?): Boolean = other is ProgressItem
    override fun hashCode(): Int = ProgressItem::class.java.hashCode()
    override fun getLayoutRes(): Int = R.layout.progress_item_layout

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder {
        return ProgressViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        val hHolder = holder as? ProgressViewHolder ?: return
        hHolder.progressBar.visibility = View.GONE
        // Endless scrolling being off takes priority over a NO_MORE_LOAD payload.
        if(!adapter.isEndlessScrollEnabled) {
            status = ProgressStatus.DISABLE_ENDLESS
        } else if(payloads.contains(Payload.NO_MORE_LOAD)) {
            status = ProgressStatus.NO_MORE_LOAD
        }
        when(status)  {
            ProgressStatus.MORE_TO_LOAD -> {
                hHolder.progressBar.visibility = View.VISIBLE
            }
            // DISABLE_ENDLESS isn't reset here, so it keeps the spinner hidden on later binds
            // until status is changed elsewhere.
            ProgressStatus.DISABLE_ENDLESS -> {
                hHolder.progressBar.visibility = View.GONE
            }
            // These states hide the spinner once and then reset, so the next bind without a
            // payload shows it again.
            ProgressStatus.ON_CANCEL->{
                hHolder.progressBar.visibility = View.GONE
                status = ProgressStatus.MORE_TO_LOAD
            }
            ProgressStatus.NO_MORE_LOAD -> {
                hHolder.progressBar.visibility = View.GONE
                status = ProgressStatus.MORE_TO_LOAD
            }
            ProgressStatus.ON_ERROR -> {
                hHolder.progressBar.visibility = View.GONE
                status = ProgressStatus.MORE_TO_LOAD
            }
        }
    }

    class ProgressViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>?) :
        ItemHolderBase.ItemHolder(view, adapter, false) {
        var progressBar: ProgressBar = ProgressBinding.bind(view).progressBar
    }
}
