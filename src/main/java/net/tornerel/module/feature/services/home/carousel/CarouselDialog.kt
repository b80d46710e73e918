/*
 * Shows a full-screen pager of posters that can't be cancelled. The caller sets posters and
 * onCarouselDialogListener before the view is created, and onViewCreated wraps each poster in a
 * CarouselFlexiItem for the FlexibleAdapter attached to the ViewPager2. Clipping is turned off on
 * the pager and its inner RecyclerView so that neighbouring pages stay visible, and a transformer
 * is built from two dimension resources. Page changes go to a CarouselPageChangeCallback and
 * dismiss-button clicks go to a ClickDispatcher, both holding this dialog.
 */
package net.tornerel.module.feature.services.home.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselDialogListener
import app.carousel.CarouselFlexiItem
import app.carousel.CarouselPageChangeCallback
import app.carousel.CarouselPageTransformer
import app.carousel.CarouselPoster
import databinding.CarouselsLaunchPosterBinding
import ui.dialog.LoadingHolderActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.image.ImageLoader
import javax.inject.Inject
import app.listeners.ClickDispatcher
import net.tornerel.hungrily.R

class CarouselDialog : LoadingHolderActivity() {
    private lateinit var binding: CarouselsLaunchPosterBinding
    lateinit var onCarouselDialogListener: CarouselDialogListener
    /**
     * Items are built from this list only once, in onViewCreated, so assigning it later doesn't
     * change the pager.
     */
    var posters: List<CarouselPoster> = mutableListOf()

    @Inject
    lateinit var imageLoader: ImageLoader

    val adapter = FlexibleAdapter<CarouselFlexiItem>(mutableListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Carousel_FullScreenDialog);
        // A dialog the system re-creates after a rotation or a process restore has lost its posters
        // and listener, so it closes again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CarouselsLaunchPosterBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A back press doesn't close the carousel, which leaves the dismiss button as the way out.
        isCancelable = false
        binding.vpPosters.adapter = adapter
        val context = requireContext()
        val loader = imageLoader
        // A re-created dialog has no listener and is closing (see onCreate), so its view stays
        // empty.
        if (!::onCarouselDialogListener.isInitialized) return
        val listener = onCarouselDialogListener
        adapter.updateDataSet(posters.map { CarouselFlexiItem(it, context, loader, listener) }.toMutableList(), false)
        // The pager's inner RecyclerView must not clip the neighbouring pages
        binding.vpPosters.children.first {
            it is RecyclerView
        }.apply {
            this as RecyclerView
            clipChildren = false
        }
        binding.vpPosters.offscreenPageLimit = 1

        binding.vpPosters.registerOnPageChangeCallback(CarouselPageChangeCallback(this))

        binding.vpPosters.apply {
            // This later value of 3 is the one in effect, so up to three pages on each side of the
            // current one stay laid out.
            offscreenPageLimit = 3

            clipToPadding = false
            clipChildren = false

            val pageMarginPx = this@CarouselDialog.resources.getDimensionPixelOffset(R.dimen.pageMargin)
            val offsetPx = this@CarouselDialog.resources.getDimensionPixelOffset(R.dimen.offset)

            // Both values are pixel offsets read from dimension resources, so they scale with
            // screen density.
            setPageTransformer(CarouselPageTransformer(offsetPx, pageMarginPx))
        }

        binding.btnDismiss.setOnClickListener(ClickDispatcher(this))
    }

    override fun getTheme(): Int {
        return R.style.Carousel_FullScreenDialog
    }

    companion object {
        const val defaultCode = 0
    }
}
