/*
 * Implements d_2 for a TableFragment: a ignores its arguments and returns b_2.c applied to the
 * fragment's binding.tableContent, and b does nothing.
 */
package app.table

import android.view.View
import net.tornerel.module.feature.transactionhistory.listing.table.TableFragment
import u5.b_2
import u5.c_2
import u5.d_2

class TableSyncListener(val fragment: TableFragment) : d_2 {
    override fun a(
        layout: c_2?,
        content: View,
        header: View
    ): Boolean {
        return b_2.c(fragment.binding.tableContent)
    }

    override fun b(layout: c_2?) {}
}
