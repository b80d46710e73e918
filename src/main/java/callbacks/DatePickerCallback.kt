package callbacks

import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import net.tornerel.module.reservations.form.ReservationFormActivity
import org.joda.time.LocalDateTime

/**
 * Hands the date picked on the form's picker (0-based month) to the form presenter.
 */
class DatePickerCallback(private val activity: ReservationFormActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        activity.presenter.onDateSelected(LocalDateTime(year, monthOfYear + 1, dayOfMonth, 0, 0))
    }
}
