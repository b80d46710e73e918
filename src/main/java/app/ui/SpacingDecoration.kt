/*
 * Sets item offsets according to a layoutMode code. Mode 0 gives every item right, top and bottom
 * spacing, plus left spacing for positions below spanCount. Mode 1, the default, is a grid in
 * which only the first row gets top spacing and only the first column gets left spacing. Any other
 * value swaps those two edges. First row and first column are derived from the adapter position
 * and spanCount.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val spacing: Int,
    private val spanCount: Int = 1,
    private val layoutMode: Int = 1
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        fun isFirstRow(): Boolean {
            return parent.getChildAdapterPosition(view) < spanCount
        }

        fun isFirstColumn(): Boolean {
            return parent.getChildAdapterPosition(view) % spanCount == 0
        }

        val HORIZONTAL = 0
        val GRID = 1

        when (layoutMode) {

            HORIZONTAL -> {
                outRect.apply {
                    if (isFirstRow()) left = spacing
                    right = spacing
                    top = spacing
                    bottom = spacing
                }
            }

            // Example with spanCount 3: position 4 is not in the first row (4 ≥ 3) and 4 % 3 = 1,
            // so it gets only right and bottom spacing.
            GRID -> {
                outRect.apply {
                    if (isFirstRow()) {
                        top = spacing
                    }
                    if (isFirstColumn()) {
                        left = spacing
                    }
                    bottom = spacing
                    right = spacing
                }
            }

            else -> {
                outRect.apply {
                    if (isFirstRow()) {
                        left = spacing
                    }
                    if (isFirstColumn()) {
                        top = spacing
                    }
                    bottom = spacing
                    right = spacing
                }
            }
        }
    }
}
