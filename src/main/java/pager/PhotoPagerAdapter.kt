/*
 * Pages a list of image urls, one full-size, center-cropped image view per page, built in code
 * without a layout file. Each bind hands the view and url to imageLoader, and every page's tap
 * calls the same onClick.
 */
package pager

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.imageview.ShapeableImageView
import ui.pager.ViewPagerAdapter

/**
 * Pages of photos, one a url. The caller loads each page's image (imageLoader) and hears taps on
 * it (onClick).
 */
class PhotoPagerAdapter(
    val images: List<String>,
    val isCircular: Boolean,
    val imageLoader: (AppCompatImageView, String) -> Unit,
    val onClick: () -> Unit = {}
) : ViewPagerAdapter<PhotoPagerAdapter.PhotoHolder>() {

    // An empty images list gives no pages.
    override fun getPageCount(): Int = images.size

    override fun createViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder =
        PhotoHolder(ShapeableImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun bindItem(holder: PhotoHolder, position: Int) {
        imageLoader(holder.image, images[position])
        // Set again on each bind, replacing any listener from a reused holder; the position is not
        // passed on.
        holder.image.setOnClickListener { onClick() }
    }

    class PhotoHolder(val image: AppCompatImageView) : ViewPagerAdapter.PageHolder(image)
}
