// A stand-in written for this project for SpinnerDatePicker (com.tsongkha.spinnerdatepicker),
// because that library is not served. A dialog holding a DatePicker; OK hands the picked date to
// the OnDateSetListener, Cancel cancels the dialog.
package com.tsongkha.spinnerdatepicker

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import java.text.DateFormat
import java.util.Calendar

class DatePickerDialog internal constructor(
    context: Context,
    themeId: Int,
    pickerThemeId: Int,
    private val onDateSetListener: OnDateSetListener?,
    private val showTitle: Boolean
) : AlertDialog(context, themeId) {

    interface OnDateSetListener {
        /** monthOfYear is zero-based, as in Calendar. */
        fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    internal val datePicker = DatePicker(if (pickerThemeId != 0) ContextThemeWrapper(context, pickerThemeId) else context)

    init {
        setView(datePicker)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            onDateSetListener?.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }
        datePicker.onDateChanged = { updateTitle() }
    }

    internal fun updateTitle() {
        if (!showTitle) return
        val picked = Calendar.getInstance().apply { set(datePicker.year, datePicker.month, datePicker.dayOfMonth) }
        setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(picked.time))
    }
}
