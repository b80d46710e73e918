/*
 * Shows a restaurant that is not open yet, with its name and logo, as a child under a
 * ClassificationFlexiHeader. createViewHolder asks the adapter to display all headers before
 * building the holder, and bindViewHolder fills in the name at once while deferring the logo load
 * with post. ComingSoonItem carries the data that is shown.
 */
package home.items

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.flexible.ExpandableItem
import app.image.ImageLoader
import app.view.ImageLoaderHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase
import ui.holder.ItemHolderBase.ItemHolder

data class ComingSoonAccountFlexiItem(
    private val item: ComingSoonItem,
    private val imageLoader: ImageLoader,
    override var header: ClassificationFlexiHeader
) : ItemHolderBase(), ExpandableItem<ClassificationFlexiHeader> {

    /**
     * Equality needs the same item, image loader and header; header equality in turn compares both
     * id and name.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComingSoonAccountFlexiItem) return false
        if (item != other.item) return false
        if (imageLoader != other.imageLoader) return false
        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + imageLoader.hashCode()
        // Uses the header's id rather than calling its hashCode, which gives the same number
        // because ClassificationFlexiHeader.hashCode returns headerId, so equal items still share
        // a hash.
        result = 31 * result + header.headerId
        return result
    }

    override fun getLayoutRes(): Int = R.layout.home_account_comingsoon

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<*>>
    ): ItemHolder {
        // Runs each time a holder is created, asking the adapter to display every header alongside
        // these items.
        adapter.showAllHeaders()
        return ComingSoonViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>, holder: ItemHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (holder is ComingSoonViewHolder) {
            holder.nameText.text = item.name

            holder.logoImage.clipToOutline = true

            // The load is queued with post, so it runs on the UI thread after this bind returns
            // rather than inside it.
            holder.logoImage.post {
                ImageLoaderHelper.loadImageWithPlaceholder(
                    imageLoader, holder.logoImage, item.logoUrl, R.drawable.thumbnail_holder_faded
                )
            }
        }
    }

    class ComingSoonViewHolder(view: View, adapter: FlexibleAdapter<*>)
        : ItemHolder(view, adapter, false) {
        /**
         * Declared before the lookups, so a root that is not a ConstraintLayout fails with
         * ClassCastException first.
         */
        init {
            // The layout root is expected to be a ConstraintLayout
            view as ConstraintLayout
        }

        val logoImage: AppCompatImageView =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivRestoLogo)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ivRestoLogo))
                )
        val nameText: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvRestoName)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tvRestoName))
                )
    }

    data class ComingSoonItem(
        val name: String,
        val logoUrl: String,
        val shortDescription: String
    )

    companion object ComingSoonCompanion {
        const val viewType = 0
    }
}
