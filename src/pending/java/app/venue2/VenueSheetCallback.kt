/*
 * Callback bound to a VenueFragment: b does nothing, and a returns the result of b_2.c applied to
 * the fragment's venueList binding.
 */
package app.venue2

import android.view.View
import net.tornerel.module.feature.transactionhistory.listing.venue.VenueFragment
import u5.b_2
import u5.c_2
import u5.d_2

class VenueSheetCallback : d_2 {
    private val fragment: VenueFragment

    constructor(fragment: VenueFragment) {
        this.fragment = fragment
    }

    @Override
    override fun b(layout: c_2) {}

    @Override
    override fun a(layout: c_2, content: View, header: View): Boolean {
        return b_2.c(fragment.binding.venueList)
    }
}
