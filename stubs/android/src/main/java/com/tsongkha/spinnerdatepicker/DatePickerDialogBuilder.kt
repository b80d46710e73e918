// A stand-in written for this project for SpinnerDatePicker (com.tsongkha.spinnerdatepicker),
// because that library is not served. Sets up and builds a DatePickerDialog. Months are
// zero-based, as in Calendar.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.content.DialogInterface
import java.util.Calendar

class DatePickerDialogBuilder {
    var context: Context? = null

    /**
     * With true, the dialog's title shows the picked date and follows every change.
     */
    var setOnDisplayingDatesChanges: Boolean = false

    /**
     * With true, the month wheel shows month names instead of numbers.
     */
    var showMonthName: Boolean = false
    var dateDialogThemeId: Int = 0
    var datePickerThemeId: Int = 0
    var onDateSelected: DatePickerDialog.OnDateSetListener? = null
    var onCancel: DialogInterface.OnCancelListener? = null

    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null
    private var currentDate: Calendar? = null

    fun setMinDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        minDate = dateOf(year, monthOfYear, dayOfMonth)
    }

    fun setMaxDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        maxDate = dateOf(year, monthOfYear, dayOfMonth)
    }

    fun setCurrentDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        currentDate = dateOf(year, monthOfYear, dayOfMonth)
    }

    fun build(): DatePickerDialog {
        val context = context ?: throw IllegalStateException("A context is needed to build the dialog")
        val dialog = DatePickerDialog(context, dateDialogThemeId, datePickerThemeId, onDateSelected, setOnDisplayingDatesChanges)
        dialog.setOnCancelListener(onCancel)
        dialog.datePicker.apply {
            showMonthName = this@DatePickerDialogBuilder.showMonthName
            this@DatePickerDialogBuilder.minDate?.let { minDate = it }
            this@DatePickerDialogBuilder.maxDate?.let { maxDate = it }
            val current = currentDate ?: DatePicker.day(Calendar.getInstance())
            init(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH))
        }
        dialog.updateTitle()
        return dialog
    }

    private fun dateOf(year: Int, monthOfYear: Int, dayOfMonth: Int): Calendar =
        DatePicker.day(Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) })
}
