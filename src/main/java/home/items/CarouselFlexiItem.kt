/*
 * Renders one list row holding a paging banner carousel with a tab strip. createViewHolder finds
 * the pager and tab views, and bindViewHolder wraps them in a CarouselHelper, gives it the image
 * loader, the style holder and a CarouselFlexiListener, and starts it scrolling. Banner taps
 * return through that listener to onItemClick.
 */
package home.items

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.errors.ScopeHolder
import app.function.Function1
import app.image.ImageLoader
import app.overlay.request.UnitValue
import com.google.android.material.tabs.TabLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.carousel.CarouselItem.BannerItem
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.helpers.CarouselHelper
import ui.holder.ItemHolderBase
import ui.holder.ItemHolderBase.ItemHolder

class CarouselFlexiItem(
    private val carouselId: String?,
    private val imageLoader: ImageLoader,
    private val carouselStyle: ScopeHolder,
    private val items: List<BannerItem>,
    val onItemClick: Function1<BannerItem, UnitValue>
) : ItemHolderBase() {

    /**
     * Equality looks only at carouselId, so two rows with the same id are equal even if their
     * banner lists differ, and two null ids also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other is CarouselFlexiItem && carouselId == other.carouselId)
    }

    /**
     * Starts from the id's hash, or 0 when the id is null, and folds in the banner list's hash
     * with the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = carouselId?.hashCode() ?: 0
        result = 31 * result + items.hashCode()
        return result
    }

    override fun getLayoutRes(): Int = R.layout.listitem_fooddelivery_home_carousel

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<*>>
    ): ItemHolder = CarouselViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>, holder: ItemHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (holder is CarouselViewHolder) {
            // A new helper is built on every bind, and its loader, style holder and listener are
            // all set before setCarousels and startScrolling are called.
            val helper = CarouselHelper(holder.carouselPager, holder.tabLayout)
            helper.imageLoader = imageLoader
            helper.scopeProvider = carouselStyle
            helper.listener = CarouselFlexiListener(this, helper)

            helper.viewPager.visibility = View.VISIBLE
            helper.setCarousels(items)
            helper.startScrolling()
        }
    }

    class CarouselViewHolder (
        view: View, adapter: FlexibleAdapter<*>
    ) : ItemHolder(view, adapter, false) {
        /**
         * Declared before the two lookups below, so a root of the wrong type fails with a
         * ClassCastException before any child is searched.
         */
        init {
            // The layout root is expected to be a ConstraintLayout
            view as ConstraintLayout
        }

        val tabLayout: TabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tlPager)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tlPager))
            )
        val carouselPager: ViewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vpCarousel)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.vpCarousel))
            )
    }

    companion object CarouselCompanion
}
