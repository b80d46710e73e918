/*
 * Shows one Reservation as a FlexibleAdapter row: its capitalized name, its tags joined into one
 * line, and either a swipeable photo pager with tab indicators or a single fallback image when it
 * has no photos. createViewHolder builds a ReservationItemViewHolder, which looks up its child
 * views once through requireChild and fails at construction if the layout lacks one.
 * bindViewHolder then fills those cached views on every bind. Clicks on the whole row and on a
 * pager photo both go to the adapter's item click listener.
 */
package net.tornerel.module.reservations.list

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.image.ImageLoader
import app.network.setOnClick
import app.reservations.timeduration.Reservation
import app.view.ImageLoaderHelper.loadImage
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import pager.PhotoPagerAdapter
import ui.holder.ItemHolderBase

/**
 * As a data class, equals and hashCode cover both reservation and the mutable imageLoader.
 */
data class ReservationListFlexiItem(
    val reservation: Reservation,
    var imageLoader: ImageLoader
) : ItemHolderBase() {

    /**
     * The sticky-header flag is always false for these rows.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): ItemHolderBase.ItemHolder = ReservationItemViewHolder(view, adapter, false)

    /**
     * The layout must contain every id the view holder requires, or construction throws.
     */
    override fun getLayoutRes(): Int = R.layout.reservation_list_item

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        val viewHolder = holder as ItemHolderBase.ItemHolder
        if (viewHolder is ReservationItemViewHolder) {

            viewHolder.nameText.text =
                reservation.name.capitalizeEachWord()

            val tags = reservation.tags
            // Null and empty tag lists both hide the line, so no blank row is left.
            if (tags.isNullOrEmpty()) {
                viewHolder.tagsText.visibility = View.GONE
            } else {
                viewHolder.tagsText.visibility = View.VISIBLE
                // For example, tags ["Pizza", "Vegan"] display as "Pizza ∙ Vegan".
                viewHolder.tagsText.text = tags.joinToString(" \u2219 ")
            }

            // Starts true, so a null image list and an empty one both fall through to the single
            // fallback image.
            var hideImages = true
            reservation.images?.also { images ->
                if (images.isNotEmpty()) {
                    hideImages = false
                    val rootView = viewHolder.itemView.rootView
                    val photoAdapter = PhotoPagerAdapter(
                        images.map { it.url },
                        false,
                        { view, url ->
                            view.clipToOutline = true
                            loadImage(
                                imageLoader,
                                view,
                                url,
                                R.drawable.ic_venue_catering_placeholder,
                                400,
                                800
                            )
                        },
                        {
                            // Uses the position captured at bind time, while the row click reads
                            // the adapter position at click time.
                            adapter?.mItemClickListener?.onItemClick(rootView, position)
                        }
                    )
                    viewHolder.photoPager.adapter = photoAdapter
                    // The tabs follow the pager, one tab per photo page, and act as its page
                    // indicator.
                    viewHolder.tabLayout.setupWithViewPager(viewHolder.photoPager)
                }
            }
            viewHolder.tabLayout.visibility = if (hideImages) View.GONE else View.VISIBLE
            // INVISIBLE rather than GONE keeps the pager's space in the layout while the fallback
            // image shows.
            viewHolder.photoPager.visibility = if (hideImages) View.INVISIBLE  else View.VISIBLE
            viewHolder.photoImage.visibility = if (hideImages) View.VISIBLE  else View.GONE

        }
    }

    /**
     * A null stickyHeader is treated as false.
     */
    class ReservationItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>,
        stickyHeader: Boolean?,
    ) : ItemHolderBase.ItemHolder(view, adapter, stickyHeader ?: false) {

        val photoImage: ShapeableImageView =
            view.requireChild(R.id.ivPhotoItem)
        val tabLayout: TabLayout
        val nameText: AppCompatTextView
        val tagsText: AppCompatTextView
        val photoPager: ViewPager

        init {
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            val rootView = view as LinearLayout
            tabLayout = view.requireChild(R.id.rlIndicator)
            nameText = view.requireChild(R.id.rlName)
            // The result is discarded, but the call still throws if rlRootItem is missing.
            view.requireChild<ConstraintLayout>(R.id.rlRootItem)
            tagsText = view.requireChild(R.id.rlTags)
            photoPager = view.requireChild(R.id.rlVpPhotos)
            rootView.setOnClick {
                adapter.mItemClickListener?.onItemClick(view, getFlexibleAdapterPosition())
            }
        }

    }

    companion object {

    }

}

// Looks up a required child view, failing like generated view bindings do when it is missing.
private fun <T : View> View.requireChild(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
