/*
 * Defines one image tile for a FlexibleAdapter list. The item holds a URL, an image loader and a
 * drawable resource id, and builds a holder that treats its whole inflated view as a
 * ShapeableImageView. On bind it asks the loader to draw the URL into that view, fitted and
 * centered inside. The same drawable serves as the placeholder while loading and as the fallback
 * on error. Equality uses the URL and the loader while the hash uses only the URL; this stays
 * consistent because equal items always share a URL.
 */
package ui.home.ads

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import app.image.ImageLoader
import app.image.ImageRequest
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.androidtoolbox.imageloader.FitStrategy
import net.tornerel.androidtoolbox.imageloader.ScaleStrategy
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase

class HomeAdItem(
    private val imageUrl: String,
    private val imageLoader: ImageLoader,
    private val placeHolder: Int
) : ItemHolderBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HomeAdItem
        if (imageUrl != other.imageUrl) return false
        if (imageLoader != other.imageLoader) return false
        return true
    }

    override fun hashCode(): Int = imageUrl.hashCode()

    override fun getLayoutRes(): Int = R.layout.fooddelivery_home_ad_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder =
        HomeAdItemViewHolder(view, adapter, false)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Binding a holder of any other type does nothing instead of throwing.
        val viewHolder = holder as? HomeAdItemViewHolder ?: return
        // Clipping to the outline makes the image follow the shape set on the view.
        viewHolder.imageView.clipToOutline = true
        imageLoader.load(
            ImageRequest(
                ImageRequest.ImageRequestBuilder(viewHolder.imageView, imageUrl).apply {
                    placeholderResId = placeHolder
                    errorResId = placeHolder
                    fitStrategy = FitStrategy.FIT
                    scaleStrategy = ScaleStrategy.CENTER_INSIDE
                }
            )
        )
    }

    override fun toString(): String =
        "AdThumbnailItemFlexiItem(imageUrl=$imageUrl, imageLoader=$imageLoader, placeHolder=$placeHolder)"

    /**
     * A null sticky value is treated as false.
     */
    class HomeAdItemViewHolder(view: View, adapter: FlexibleAdapter<*>, sticky: Boolean?) :
        ItemHolderBase.ItemHolder(view, adapter, sticky ?: false) {
        val imageView: ShapeableImageView = view as ShapeableImageView
    }
}
