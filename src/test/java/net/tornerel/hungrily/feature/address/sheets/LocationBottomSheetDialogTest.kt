/*
 * Shows the location sheet inside a Robolectric activity with three cities of one province, reads
 * the rows it renders and replays taps on them. The sheet comes from newInstance and gets its
 * listener before it is committed with commitNow. The main looper is then idled so pending work
 * runs before the list is read. Each row's text is taken from its tvName view, or from the row
 * itself when it has none.
 */
package net.tornerel.hungrily.feature.address.sheets

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.address2.ActivatedLocationFlexiItem
import app.address2.Location2
import net.tornerel.hungrily.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The city / barangay sheet of the pin screen: places grouped by province, cities named "City" first, then the not-listed row. */
@RunWith(RobolectricTestRunner::class)
class LocationBottomSheetDialogTest {

    @Test
    fun `cities are grouped by province and a tapped one is handed on`() {
        val cebu = Location2.Province("0722", "Cebu")
        val cities = listOf(Location2.City(cebu, "072250000", "Talisay"), Location2.City(cebu, "072217000", "Cebu City"),
            Location2.City(cebu, "072230000", "Lapu-Lapu City"))
        // Listener calls are recorded in order, so the final check covers both which callbacks
        // fired and their sequence.
        val picked = mutableListOf<String>()
        val sheet = LocationBottomSheetDialog.newInstance("City/Municipality", cities)
        sheet.setListener(object : LocationBottomSheetDialog.Listener {
            override fun onNotListedClicked() { picked += "not listed" }
            override fun onLocationSelected(location: Location2) { picked += location.name }
        })
        // The theme goes on before setup() so it is in place when the activity builds its views.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.TornerelAppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(sheet, "location").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !!
        // assumes all five rows are on screen.
        val rows = (0 until list.adapter!!.itemCount).map {
            (list.findViewHolderForAdapterPosition(it)!!.itemView.let { v -> v.findViewById<AppCompatTextView>(R.id.tvName) ?: v } as AppCompatTextView).text.toString()
        }
        assertEquals(listOf("Cebu", "Cebu City", "Lapu-Lapu City", "Talisay", "Is your city/municipality not listed?"), rows)

        list.findViewHolderForAdapterPosition(rows.size - 1)!!.itemView.performClick()
        // Position 3 is Talisay, since position 0 is the Cebu header row.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("not listed", "Talisay"), picked)
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }
}
