/*
 * Shows one catalog product as a list row. createViewHolder builds a ProductViewHolder that looks
 * up its six views once. bindViewHolder then fills those views from this item's fields, asks the
 * cart for this product's quantity to drive the badge, picks which stock icon to show, and starts
 * the thumbnail load. Item identity rests on productId alone.
 */
package app.product

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cart.CountCartQuantityUseCase
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase
import app.image.ImageLoader
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.services.HGCartService
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt
import app.service.CartService
import app.view.ImageLoaderHelper

class ProductAdapterItem @Inject constructor(
    val productId: Int,
    val name: String,
    val thumbnailLarge: String,
    val thumbnail: String,
    val price: Double,
    val available: Boolean,
    val outOfStock: Boolean,
    val imageLoader: ImageLoader,
    private val cartService: CartService,
    val imageOptions: ImageLoader.LoadCallback?
) : ItemHolderBase() {

    /**
     * Set to the row's holder on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var holder: ProductViewHolder

    override fun getLayoutRes(): Int = R.layout.listitem_product

    /**
     * Only productId is compared, so two items for the same product are equal even when name,
     * price or stock flags differ. hashCode returns the same id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ProductAdapterItem) {
            productId == other.productId
        } else {
            false
        }
    }

    override fun hashCode(): Int = productId

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ItemHolderBase.ItemHolder {
        return ProductViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        val productHolder = holder as ItemHolderBase.ItemHolder

        // Any other holder type leaves the row unbound and holder unchanged.
        if (productHolder !is ProductViewHolder) {
            return
        }

        this.holder = productHolder

        // Requires the injected service to be an HGCartService; any other CartService makes this
        // cast throw ClassCastException during binding.
        val cartService =
            cartService as HGCartService

        // Quantity of this product in the cart; 0 when it cannot be counted
        val quantity =
            try {
                cartService
                    .getCartProductTotalQuantityUseCase
                    .sumQuantity(
                        CountCartQuantityUseCase.ProductParam(
                            productId
                        )
                    )
                    .quantity
            } catch (e: TornerelException) {
                // Only TornerelException is caught. It yields 0, which hides the badge below,
                // while other exceptions propagate out of the bind.
                0
            }

        productHolder.nameView.text = name
        productHolder.priceView.text =
            with(CurrencyFormatExt) { price.currencyFormat() }

        productHolder.quantityView.text =
            quantity.toString()

        // The badge needs both a positive count and availability: quantity 2 with available false
        // keeps it hidden, though its text reads 2.
        productHolder.quantityView.isVisible =
            quantity > 0 && available

        // Unavailability wins over stock: available false with outOfStock true shows only the
        // not-available icon. Each branch sets both icons, so a recycled row never keeps a stale
        // one visible.
        when {
            !available -> {
                productHolder.notAvailableIcon.visibility = View.VISIBLE
                productHolder.outOfStockIcon.visibility = View.GONE
            }

            outOfStock -> {
                productHolder.notAvailableIcon.visibility = View.GONE
                productHolder.outOfStockIcon.visibility = View.VISIBLE
            }

            else -> {
                productHolder.outOfStockIcon.visibility = View.GONE
                productHolder.notAvailableIcon.visibility = View.GONE
            }
        }

        // Loads thumbnail, not thumbnailLarge, passing the food-item drawable, two 200 values and
        // imageOptions through to ImageLoaderHelper.
        ImageLoaderHelper.loadImage(
            imageLoader,
            productHolder.productImage,
            thumbnail,
            R.drawable.ic_food_item_164dp,
            200,
            200,
            imageOptions
        )
    }

    /**
     * Resolves the row's views once per inflated layout, so rebinding reuses them without further
     * lookups.
     */
    class ProductViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : ItemHolderBase.ItemHolder(view, adapter, false) {

        val nameView: AppCompatTextView

        val priceView: AppCompatTextView

        val quantityView: AppCompatTextView

        val outOfStockIcon: AppCompatImageView

        val notAvailableIcon: AppCompatImageView

        val productImage: ShapeableImageView

        init {
            // A missing view fails with its resource name, as a generated layout binding does
            val notAvailable: AppCompatImageView = view.requireChild(R.id.ivNotAvailable)
            val outOfStockView: AppCompatImageView = view.requireChild(R.id.ivOutOfStock)
            val image: ShapeableImageView = view.requireChild(R.id.ivProductImage)
            val price: AppCompatTextView = view.requireChild(R.id.tvPrice)
            val productName: AppCompatTextView = view.requireChild(R.id.tvProductName)
            val quantity: AppCompatTextView = view.requireChild(R.id.tvQuantity)

            nameView = productName
            priceView = price
            quantityView = quantity
            outOfStockIcon = outOfStockView
            notAvailableIcon = notAvailable
            productImage = image
        }

        /**
         * Searches this view's children for the id and throws NullPointerException naming the
         * resource when none is found. The found view is returned as the caller's declared type.
         */
        private fun <T : View> View.requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(resources.getResourceName(id))
                )
    }

    companion object
}
