/*
 * Adds spacing around RecyclerView children arranged by a grid layout manager. Grid cells get a
 * full outer gap and a half inner gap chosen by column, mirrored for right-to-left layouts. Footer
 * and coming-soon views get side margins only. The column comes from the manager's span size
 * lookup.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager
import net.tornerel.hungrily.R

class GridSpacingDecoration(
    private val spacing: Int,
    private val layoutManager: SmoothScrollGridLayoutManager
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (view.id == R.id.listitem_root) {
            val position = parent.getChildAdapterPosition(view)
            // A view with no adapter position returns here and leaves outRect untouched.
            if (position == RecyclerView.NO_POSITION) return

            val spanCount = layoutManager.spanCount

            // Example with spacing 16: the first column gets left 16 and right 8, and any later
            // column gets left 8 and right 16, so two columns meet with 8 + 8 = 16 between them.
            val column = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)

            // Horizontal
            if (column == 0) {
                outRect.left = spacing
                outRect.right = spacing / 2
            } else {
                outRect.left = spacing / 2
                outRect.right = spacing
            }

            // Vertical
            outRect.top = spacing / 2
            // Together with top, this puts one full spacing between neighbouring rows.
            outRect.bottom = spacing / 2

            // Swap left/right for RTL languages

            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                val temp = outRect.left
                outRect.left = outRect.right
                outRect.right = temp
            }
        } else if (view.id == R.id.clFooter || view.id == R.id.clComingSoon) {
            outRect.right = spacing
            outRect.left = spacing
        }
    }
}
