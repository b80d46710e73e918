/*
 * Drives a ViewPager2 carousel. setCarousels builds a FlexibleAdapter over the items, links the
 * tab indicator, registers a CarouselPageListener and hides the tabs when there is only one item.
 * startScrolling launches a coroutine on the held scope that waits five seconds and then advances
 * one page, wrapping from the last page to the first. Each new startScrolling call cancels the
 * previous job. Item clicks are forwarded to the CarouselListener.
 */
package net.tornerel.hungrily.feature.shared.helpers

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.view.DebouncedItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.image.ImageLoader
import home.items.CarouselItemFlexiItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.carousel.CarouselItem
import app.helper.CarouselPageListener
import ui.recycler.DirectionalScroll
import app.errors.ScopeHolder
import viewpager.getRecyclerView

/**
 * Binds carousel items to the pager and its tab indicator. Set imageLoader before
 * setCarousels and scopeProvider before startScrolling.
 */
class CarouselHelper(val viewPager: ViewPager2, private val tabIndicator: TabLayout) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var imageLoader: ImageLoader
    lateinit var scopeProvider: ScopeHolder
    /**
     * Read inside the click lambda, so it must be assigned before any item is tapped, or the
     * lateinit access throws.
     */
    lateinit var listener: CarouselListener

    var scrollJob: Job? = null
    /**
     * Used by autoScrollCarousel to wrap the index; it stays zero until setCarousels runs.
     */
    private var itemCount = 0
    var hasMultipleItems = false

    fun setCarousels(carousels: List<CarouselItem>): CarouselHelper {
        hasMultipleItems = carousels.size > 1

        itemCount = carousels.size
        with(viewPager) {
            getRecyclerView().overScrollMode = View.OVER_SCROLL_NEVER
            with(getRecyclerView()) {
                // the same listener watches both touches and scrolls
                val scrollListener = DirectionalScroll.DirectionalScrollListener()
                addOnItemTouchListener(scrollListener)
                addOnScrollListener(scrollListener)
            }
            getRecyclerView().isNestedScrollingEnabled = false

            // Click positions index directly into carousels, so adapter order has to match list
            // order.
            adapter = FlexibleAdapter(carousels.map {
                CarouselItemFlexiItem(it, imageLoader)
            }).also { adapter ->
                adapter.mItemClickListener = DebouncedItemClickListener { _: View, position ->
                    listener.onItemClicked(carousels[position])
                }
            }
        }

        TabLayoutMediator(tabIndicator, viewPager) { _, _ -> }.attach()

        viewPager.registerOnPageChangeCallback(CarouselPageListener(this))

        if (carousels.size > 1){
            tabIndicator.visibility = View.VISIBLE
        } else {
            tabIndicator.visibility = View.GONE
        }

        return this
    }


   fun startScrolling() {
        if (!hasMultipleItems) return
        scrollJob?.cancel()
        // Each launch advances just one page, so further scrolling needs another startScrolling
        // call.
        scrollJob = scopeProvider.scope.launch {
            autoScrollCarousel()
        }
    }

    private suspend fun autoScrollCarousel() {
        val currentIndex = viewPager.currentItem
        // With 3 items, index 2 gives 0 and index 0 gives 1.
        val nextIndex = if ((currentIndex + 1) == itemCount) 0 else currentIndex+1

        delay(5000)
        viewPager.setCurrentItem(nextIndex, true)
    }


    interface CarouselListener {
        fun onScrollStarted()
        fun onScrollStopped()
        fun onItemClicked(carouselItem: CarouselItem)
    }
}
