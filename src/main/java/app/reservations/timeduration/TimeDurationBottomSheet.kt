/*
 * Shows a bottom sheet where the user picks a start time from the given slots and a duration of 1
 * to maxDuration hours on two NumberPickers, then returns the choice through callbacks.
 * onCreateView inflates the layout once and keeps its root until the sheet is dismissed.
 * onViewCreated fills both pickers, selects the first entries, then restores any saved labels and
 * wires the Close and Done buttons. Callbacks and saved labels must be set before the view is
 * created, because onViewCreated reads them there.
 */
package app.reservations.timeduration

import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.address2.BottomSheetShowListener
import app.network.setOnClick
import app.ui.form.TimeDurationBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import crashlytics.session.Logger2
import net.tornerel.hungrily.R
import org.joda.time.DateTime

/**
 * The order of timeSlots sets the time picker's rows, and maxDuration sets how many hourly rows
 * the duration picker gets.
 */
class TimeDurationBottomSheet(var timeSlots : List<Time>,var maxDuration: Int) : BottomSheetDialogFragment(){

    lateinit var binding: TimeDurationBottomSheetBinding
    var rootView: View? = null
    private var themeColor: Int = 0

    lateinit var timePicker : NumberPicker
    lateinit var durationPicker : NumberPicker

    /**
     * This stays null until the slots are loaded, and Done then reports a null Time.
     */
    var selectedDateTime : DateTime? = null

    var selectedDurationValue : Int = 0

    var onDismissed : Function0<Unit>? = null

    var onSelectionConfirmed : Function2<Time?,Duration?,Unit>? = null

    var selectedTimeLabel = ""
    var selectedDurationLabel = ""

    /**
     * Saved labels are matched against the pickers' displayed text when the view is created; an
     * empty label keeps the first entry.
     */
    var savedDurationLabel = ""
    var savedTimeLabel = ""

    /**
     * The system re-creates a shown sheet through this constructor after a rotation or a process
     * restore. Its slots and callbacks are not kept, so onCreate closes it again.
     */
    constructor() : this(emptyList(), 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    companion object{
        /**
         * Index into the label lists; the pickers are 1-based, so this list index is picker value
         * 1.
         */
        const val DEFAULT_INDEX = 0
    }

    data class Time(
        val label : String,
        val dateTime : DateTime
    )

    data class Duration(
        val label : String,
        val value : Int
    )

    /**
     * Reads the picker's private divider drawable through reflection and tints it. Any failure,
     * such as a missing field or a different type, is swallowed and the default divider stays.
     */
    fun setDividerColor(picker: NumberPicker, color: Int) {
        try {
            val pickerFields = NumberPicker::class.java.getDeclaredField("mSelectionDivider")
            pickerFields.isAccessible = true

            val colorDrawable: Drawable = pickerFields.get(picker) as Drawable
            colorDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } catch (e: Exception) {
        }
    }

    /**
     * Restyles the wheel text to the given typeface at 18sp through the private paint field, and
     * does the same for the EditText that shows the current value. Failures are swallowed
     * silently.
     */
    fun applyPickerStyle(picker: NumberPicker, typeface: Typeface, displayMetrics: DisplayMetrics) {
        try {
            val fields = NumberPicker::class.java.getDeclaredField("mSelectorWheelPaint")
            fields.isAccessible = true

            val paint = fields.get(picker) as Paint
            val newPaint = Paint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
                this.typeface = typeface
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    18f,
                    displayMetrics
                )
            }

            // Copies the new settings into the picker's own Paint object, because the field itself
            // is never reassigned.
            paint.set(newPaint)

            // Also apply to the EditText children
            for (child in picker.children) {
                if (child is EditText) {
                    child.typeface = typeface
                    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                }
            }

            picker.invalidate()
        } catch (_: Exception) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A repeated call before dismissal reuses the first inflation, so the binding still points
        // at the live views.
        if (rootView == null) {
            binding = TimeDurationBottomSheetBinding.bind(
                layoutInflater.inflate(
                    R.layout.timedurationbottomsheet_layout, null, false
                )
            )
            rootView = binding.root
            return rootView
        }

        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Clearing the root makes the next show inflate fresh views.
        rootView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        themeColor = ContextCompat.getColor(binding.root.context, R.color.colorPrimary)

        timePicker = binding.time
        durationPicker = binding.duration

        dialog?.setOnShowListener(BottomSheetShowListener(this))

        // Close calls onDismissed before dismissing, but Done never calls it.
        setOnClick(binding.ibtnClose) {
            onDismissed?.invoke()
            dismiss()
        }
        setOnClick(binding.btnDone) {
            val time = selectedDateTime?.let { Time(selectedTimeLabel, it) }
            onSelectionConfirmed?.invoke(time, Duration(selectedDurationLabel, selectedDurationValue))
            dismiss()
        }

        // In the empty state no listeners are attached, and Done still reports the current field
        // values: a null time and Duration("", 0) unless they were set earlier.
        if (timeSlots.isEmpty() || maxDuration == 0){
            binding.groupContent.visibility = View.GONE
            binding.groupEmpty.visibility = View.VISIBLE
            return
        }else{
            binding.groupContent.visibility = View.VISIBLE
            binding.groupEmpty.visibility = View.GONE

            val timeValues = timeSlots.map {
                it.label
            }

            // Time Picker configs
            timePicker.minValue = 1
            // Picker value v maps to list index v - 1.
            timePicker.maxValue = timeSlots.size
            // Duration Picker configs
            durationPicker.minValue = 1
            durationPicker.maxValue = maxDuration
            timePicker.displayedValues = timeValues.toTypedArray()
            // For maxDuration 3 this gives "1 hr", "2 hrs", "3 hrs"; for 1 the loop does not run
            // and only "1 hr" remains.
            val value1 = mutableListOf("1 hr")
            for(hour in 2 .. maxDuration){
                value1.add("$hour hrs")
            }
            durationPicker.displayedValues = value1.toTypedArray()
            selectedTimeLabel = timeValues[DEFAULT_INDEX]
            selectedDateTime = timeSlots[DEFAULT_INDEX].dateTime
            selectedDurationLabel = value1[DEFAULT_INDEX]
            // Because the labels start at one hour, the picker value equals the hour count.
            selectedDurationValue = durationPicker.value



            // The last argument tells the listener which picker it serves: 0 for time, 1 for
            // duration.
            timePicker.setOnValueChangedListener(ValueChangedListener(this, timeValues,0))
            durationPicker.setOnValueChangedListener(ValueChangedListener(this, value1,1))

            setDividerColor(timePicker, themeColor)
            setDividerColor(durationPicker, themeColor)


            // === Set Custom Font and Paint ===
            val typeface = binding.btnDone.typeface

            val metrics = binding.root.resources.displayMetrics

// === Style both pickers ===
            applyPickerStyle(timePicker, typeface, metrics)
            applyPickerStyle(durationPicker, typeface, metrics)

            if (savedTimeLabel.isNotEmpty()){
                try {
                    // If the label is not found, indexOf returns -1. The list lookup below then
                    // throws and the error is logged, and the selection fields keep the first
                    // slot.
                    val index = timePicker.displayedValues.toList().indexOf(savedTimeLabel)
                    // A label at index 2, for example, becomes picker value 3.
                    timePicker.value = index + 1
                    selectedTimeLabel = timeValues[index]
                    selectedDateTime = timeSlots[index].dateTime
                }catch (exception: Exception){
                    Logger2.instance.error(exception.toString())
                }
            }

            if (savedDurationLabel.isNotEmpty()){
                try{
                    val index = durationPicker.displayedValues.toList().indexOf(savedDurationLabel)
                    durationPicker.value = index + 1
                    selectedDurationLabel = value1[index]
                    // For example, "4 hrs" sits at index 3, which gives picker value 4, so four
                    // hours are reported.
                    selectedDurationValue = durationPicker.value
                }catch (exception: Exception){
                    Logger2.instance.error(exception.toString())
                }
            }
        }
    }

}
