/*
 * Binds one carousel poster into a FlexibleAdapter list row. The adapter inflates
 * listitem_carousel, createViewHolder wraps the view in CarouselViewHolder, which caches the bound
 * views once, and bindViewHolder fills them from poster.notification. It sets the subtitle text,
 * loads the image through ImageLoaderHelper with a placeholder, and picks an action label by
 * Account subtype. Items count as equal when their notifications share a uuid.
 */
package app.carousel

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.account.Account
import app.image.ImageLoader
import app.listeners.ClickDispatcher
import app.view.ImageLoaderHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.tornerel.hungrily.R
import net.tornerel.hungrily.databinding.ListitemCarouselBinding
import ui.holder.ItemHolderBase
import eu.davidea.flexibleadapter.items.IFlexible

data class CarouselFlexiItem(
    @JvmField
    val poster: CarouselPoster,
    val context: Context,
    private val imageLoader: ImageLoader,
    val onCarouselDialogListener: CarouselDialogListener
) : ItemHolderBase() {

    override fun getLayoutRes(): Int {
        return R.layout.listitem_carousel
    }

    /**
     * Returns the holder type that bindViewHolder checks for.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ItemHolderBase.ItemHolder {
        return CarouselViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // Other holder types are left untouched, so this row renders only through
        // CarouselViewHolder.
        if (holder is CarouselViewHolder) {
            val account = poster.notification
            /**
             * Set the message text.
             */
            holder.messageText.text = account.subtitle
            /**
             * Load the photo with a placeholder.
             */
            ImageLoaderHelper.loadImageWithPlaceholder(
                imageLoader, holder.photo, account.detail, R.drawable.placeholder_carousel_poster
            )
            /**
             * Set the action text.
             */
            if (account !is Account.PlainAccount) {
                // Any non-plain account shows the action row; subtypes not listed below still show
                // it, with an empty label.
                holder.actionContainer.visibility = View.VISIBLE
                holder.actionText.text = when (account) {
                    is Account.NamedAccount -> "Go to Product"
                    is Account.LabeledAccount -> "Go to Restaurant"
                    is Account.TaggedAccount -> "Go to Link"
                    is Account.NotedAccount -> "Go to Play Store"
                    is Account.CountedAccount -> "Go to Venue"
                    else -> ""
                }
            } else {
                /**
                 * Hide the action container for plain accounts.
                 */
                holder.actionContainer.visibility = View.GONE
            }
            /**
             * Set the click listener on the action container.
             */
            holder.actionContainer.setOnClickListener(ClickDispatcher(this))
        }
    }

    /**
     * Equality ignores context, loader and listener and compares only the notification uuid, so
     * two items built from different poster objects with the same uuid are treated as the same
     * item.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CarouselFlexiItem) {
            other.poster.notification.uuid == poster.notification.uuid
        } else {
            false
        }
    }

    /**
     * Combines the context, poster, imageLoader and listener hash codes in that order with the
     * usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + poster.hashCode()
        result = 31 * result + imageLoader.hashCode()
        result = 31 * result + onCarouselDialogListener.hashCode()
        return result
    }

    class CarouselViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        ItemHolderBase.ItemHolder(view, adapter, false) {
        val messageText: AppCompatTextView
        val actionText: AppCompatTextView
        val actionContainer: LinearLayoutCompat
        val photo: AppCompatImageView

        /**
         * Looks up the four views once through view binding when the holder is created, so each
         * rebind reuses them.
         */
        init {
            val binding = ListitemCarouselBinding.bind(view)
            messageText = binding.tvMessage
            actionText = binding.tvAction
            actionContainer = binding.llActionContainer
            photo = binding.ivPhoto
        }
    }

}
