/*
 * Installs a LinearLayoutManager on a RecyclerView and returns it. With an orientation, reverse is
 * passed straight to the manager. Without one, a default manager gets both reverseLayout and
 * stackFromEnd set from reverse. The list is also marked fixed size.
 */
package ui.recycler

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerLayoutHelper {
    @JvmOverloads
    fun setup(
        context: Context,
        recyclerView: RecyclerView,
        orientation: Int? = null,
        showDivider: Boolean? = null,
        reverse: Boolean? = null
    ): LinearLayoutManager {

        val isReverse = reverse ?: false
        val layoutManager = orientation?.let {
            LinearLayoutManager(context, it, isReverse)
        } ?: LinearLayoutManager(context).apply {
            reverseLayout = isReverse
            stackFromEnd = isReverse
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        // A null showDivider still adds a vertical divider, and each call adds another one.
        if (showDivider != false) {
            val dividerItemDecoration =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            recyclerView.addItemDecoration(dividerItemDecoration)
        }

        return layoutManager
    }
}
