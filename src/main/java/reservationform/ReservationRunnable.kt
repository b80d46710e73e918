package reservationform

import net.tornerel.module.reservations.form.ReservationFormActivity

/**
 * Work the form posts to the main thread: kinds 0 (venue), 1 (catering) and 2 (table) hand the
 * title bar and the request button to the scroll view once laid out; 3 opens the occasion list,
 * 4 the guest count list.
 */
class ReservationRunnable(private val activity: ReservationFormActivity, private val kind: Int) : Runnable {
    override fun run() {
        val binding = activity.binding
        when (kind) {
            3 -> binding.cityPicker.performClick()
            4 -> binding.provincePicker.performClick()
            else -> binding.reservationScroll.bindViews(binding.optionsEight, binding.saveButton)
        }
    }
}
