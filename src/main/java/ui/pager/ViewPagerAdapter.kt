/*
 * Puts a view-holder pattern on top of ViewPager's PagerAdapter. instantiateItem reuses a detached
 * holder or asks the subclass to create one, then binds it and restores any view state saved for
 * that position. destroyItem only detaches a holder, which keeps it for reuse. saveState copies
 * the view hierarchy state of every attached holder into savedStates, keyed by position.
 * restoreState reloads that map, and each saved state is applied the next time its position is
 * instantiated.
 */
package ui.pager

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ConcurrentModificationException

abstract class ViewPagerAdapter<VH : ViewPagerAdapter.PageHolder> : PagerAdapter() {

    private val holders = SparseArray<ViewHolderBucket>()
    private var savedStates = SparseArray<Parcelable>()

    abstract fun getPageCount(): Int
    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun bindItem(holder: VH, position: Int)

    override fun getCount(): Int = getPageCount()

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so all
     * pages are destroyed and instantiated again.
     */
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun destroyItem(parent: ViewGroup, position: Int, item: Any) {
        if (item is PageHolder) {
            parent.removeView(item.view)
            item.attached = false
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj is PageHolder && obj.view === view
    }

    @Suppress("UNCHECKED_CAST")
    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        // All holders share the single bucket stored under key 0, and the viewType passed to
        // createViewHolder is always 0.
        val bucket = holders[0] ?: ViewHolderBucket(this).also { holders.put(0, it) }
        // Reuse the first detached holder, or create a new one when all are attached.
        val holder: PageHolder = bucket.run {
            val holder: PageHolder = views.find { !it.attached } ?: adapter
                .createViewHolder(parent, 0)
                .apply { bucket.views.add(this) }
            holder
        }
        holder.attached = true
        holder.position = position

        parent.addView(holder.view)
        bindItem(holder as VH, position)

        // Saved state is applied after binding, so the restored view state overrides what bindItem
        // set. Any state that is not a Bundle holding SAVED_STATE_KEY is ignored.
        val state = savedStates[position]
        val stateArray = when {
            state == null -> null
            state !is Bundle -> null
            !state.containsKey(PageHolder.SAVED_STATE_KEY) -> null
            else -> state.getSparseParcelableArray<Parcelable>(PageHolder.SAVED_STATE_KEY)
        }
        if (stateArray != null) {
            holder.view.restoreHierarchyState(stateArray)
        }
        return holder
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state != null && state is Bundle) {
            // The class loader is set before reading so that the nested Parcelables can be
            // unmarshalled.
            state.classLoader = loader
            savedStates = state.getSparseParcelableArray(TAG) ?: SparseArray()
        }
        super.restoreState(state, loader)
    }

    @Suppress("UNCHECKED_CAST")
    override fun saveState(): Parcelable {
        val attachedViews = mutableListOf<PageHolder>()
        run loop@{
            holders.run {
                val size = size()
                repeat(size) {
                    // Throws if the holder map changes size while it is being walked.
                    if (size != size()) throw ConcurrentModificationException()
                    val key = keyAt(it)
                    valueAt(it).views.filterTo(attachedViews) { it.attached }
                }
            }
        }
        attachedViews.forEach { holder ->
            val bundle = SparseArray<Parcelable>()
                .also { holder.view.saveHierarchyState(it) }
                .let {
                    Bundle().apply { putSparseParcelableArray(PageHolder.SAVED_STATE_KEY, it) }
                }
            // Entries for positions whose holders are no longer attached stay from earlier saves,
            // so savedStates keeps growing across calls instead of being rebuilt.
            savedStates.put(holder.position, bundle)
        }
        return Bundle().apply { putSparseParcelableArray(TAG, savedStates) }
    }

    abstract class PageHolder(val view: View) {
        var position = 0
        var attached = false

        companion object {
            val SAVED_STATE_KEY: String = PageHolder::class.java.simpleName
        }
    }

    internal class ViewHolderBucket(val adapter: ViewPagerAdapter<*>) {
        val views = mutableListOf<PageHolder>()
    }

    companion object {
        val TAG: String = ViewPagerAdapter::class.java.simpleName
    }
}
