/*
 * A FlexibleAdapter row that shows one AccountSubscriber's company name, short description, cover
 * banner and logo. createViewHolder wraps the inflated view in ActiveAccountViewHolder, which
 * binds MenuItemBinding once and keeps its views in fields. bindViewHolder then copies the
 * account's fields into those views and starts both image loads through ImageLoaderHelper with the
 * shared imageLoader.
 */
package app.home.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.subscriber.AccountSubscriber
import app.view.ImageLoaderHelper
import binding.MenuItemBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase
import ui.holder.ItemHolderBase.ItemHolder

data class ActiveAccountFlexiItem(
    val account: AccountSubscriber,
    val imageLoader: ImageLoader,
) : ItemHolderBase() {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>,
    ): ItemHolder {
        return ActiveAccountViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Holders of any other type are left untouched, so this item only fills the views of its
        // own holder class.
        if (holder is ActiveAccountViewHolder) {
            holder.nameView.text = account.company
            holder.shortDescriptionView.text = account.shortDescription
            // Clipping both image views to their outline makes the loaded bitmaps follow the
            // view's outline shape instead of drawing past it.
            holder.bannerView.clipToOutline = true
            holder.logoView.clipToOutline = true

            // The safe call turns a missing coverPhoto into a null URL rather than throwing; the
            // placeholder resource and the 400 and 800 size arguments go along with it.
            ImageLoaderHelper.loadImage(
                imageLoader,
                holder.bannerView,
                account.coverPhoto?.defaultUrl,
                R.drawable.account_banner_placeholder,
                400,
                800,
            )

            ImageLoaderHelper.loadImage(
                imageLoader,
                holder.logoView,
                account.logo?.defaultUrl,
                R.drawable.ic_restaurant_logo_placeholder,
                300,
                300,
            )
            holder.shortDescriptionView.text = account.shortDescription
            // Visible only when the description has non-blank text; INVISIBLE rather than GONE
            // keeps its space, so rows with and without a description lay out the same.
            holder.shortDescriptionView.visibility =
                if (account.shortDescription.isNullOrBlank().not()) View.VISIBLE else View.INVISIBLE
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.listitem_account
    }

    class ActiveAccountViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : ItemHolder(view, adapter, false) {

        /**
         * Bound once per holder, so each rebind reuses the cached views instead of looking them up
         * again.
         */
        private val binding = MenuItemBinding.bind(view)

        val nameView = binding.nameText
        val bannerView = binding.bannerImage
        val logoView = binding.logoImage
        val shortDescriptionView = binding.shortDescriptionText
    }

    companion object
}
