/*
 * Turns an address record into a swipeable list row for FlexibleAdapter. The adapter creates an
 * AddressItemViewHolder from the row layout. bindViewHolder fills the texts, icon and background
 * from the address type and sends edit and delete taps to the listener with the address id. It
 * also registers the row's swipe layout with the shared ViewBinderHelper, which allows only one
 * open row at a time.
 */
package net.tornerel.hungrily.feature.address

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.ViewBinderHelper
import app.ui.binding.SwipeItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import app.network.setOnClick
import app.address.model.AddressItem
import net.tornerel.hungrily.R

data class AddressFlexiItem(
    val item: AddressItem,
    val viewBinderHelper: ViewBinderHelper,
    val swipedRevealedClickedListener: AddressActionListener
) : AbstractFlexibleItem<FlexibleViewHolder>() {

    /**
     * Equality compares only the address id, so two wrappers of one id are equal even when their
     * texts differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this::class.java != other?.javaClass) return false
        other as AddressFlexiItem
        return this.item.id == other.item.id
    }

    /**
     * The hash comes from the type label joined with the address, e.g. "Home" and "1 Main St" hash
     * as "Home1 Main St".
     */
    override fun hashCode(): Int {
        return this.item.type.label
            .plus(this.item.address)
            .hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): FlexibleViewHolder {
        return AddressFlexiItem.AddressItemViewHolder(view, adapter)
    }

    override fun getLayoutRes(): Int = R.layout.address_item_layout

    /**
     * Reassigned on every bind to the binding of the holder last bound; reading it before the
     * first bind throws.
     */
    lateinit var binding: SwipeItemBinding

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val viewHolder = (holder as AddressFlexiItem.AddressItemViewHolder)
        this@AddressFlexiItem.binding = viewHolder.binding.value
        binding.subtitleText.text = item.type.label
        binding.titleText.text = item.address
        binding.editButton.setOnClick {
            swipedRevealedClickedListener.onEditClick(item.id)
        }
        binding.deleteButton.setOnClick {
            swipedRevealedClickedListener.onDeleteClick(item.id)
        }
        binding.iconImage.setImageResource(item.type.iconRes)
        binding.leftContent.setBackgroundResource(item.type.circleDrawableRes)
        // A recycled row may still be swiped open, so it is closed without animation before
        // rebinding.
        binding.rootView.close(false)
        viewBinderHelper.setOpenOnlyOne(true)

        // Keying by id lets the helper track each address's open state across view recycling.
        viewBinderHelper.bind(binding.secondarySwipeLayout, this@AddressFlexiItem.item.id.toString())
    }

    class AddressItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ) : FlexibleViewHolder(view, adapter, false) {

        /**
         * The layout is bound once per holder; the init block below forces this at creation.
         */
        val binding: Lazy<SwipeItemBinding> = lazy {
            SwipeItemBinding.bind(view)
        }

        init {
            // Taps on the main content are reported through the adapter's item click listener
            binding.value.rightContent.setOnClick {
                adapter.mItemClickListener?.onItemClick(view, flexibleAdapterPosition)
            }
        }

    }

    interface AddressActionListener {

        /**
         * Both callbacks receive the address id, not the adapter position.
         */
        fun onDeleteClick(position: Int)
        fun onEditClick(position: Int)

    }
}
