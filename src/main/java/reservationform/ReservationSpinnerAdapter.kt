/*
 * Draws every spinner row itself from a fresh inflation, with the hint prepended before the given
 * items.
 */
package reservationform

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * A spinner adapter whose first row is the hint; row p > 0 shows items[p - 1], and getItem(i)
 * is items[i].
 */
class ReservationSpinnerAdapter(
    context: Context,
    private val dropDownLayout: Int,
    private val itemLayout: Int,
    private val items: List<String>,
    private val hint: String
) : ArrayAdapter<String>(context, itemLayout, items) {

    /**
     * One more than items for the hint; three items give positions 0 to 3.
     */
    override fun getCount(): Int = items.size + 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = row(itemLayout, position, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View = row(dropDownLayout, position, parent)

    /**
     * convertView is never reused, and the layout's root must be a TextView or the cast throws.
     */
    private fun row(layout: Int, position: Int, parent: ViewGroup): View =
        (LayoutInflater.from(context).inflate(layout, parent, false) as TextView).apply {
            // Position 2 shows items[1], while the inherited getItem(2) returns items[2], so
            // callers mapping a selection back subtract one.
            text = if (position == 0) this@ReservationSpinnerAdapter.hint else items[position - 1]
        }
}
