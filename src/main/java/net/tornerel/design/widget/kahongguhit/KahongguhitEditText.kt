/*
 * A labeled text input built on ConstraintLayout inflates a layout holding a label, a prefix with
 * a separator, a value EditText, a password show/hide button and a tooltip line, then styles them
 * all from XML attributes read once in the constructor. The colors, dimensions and drawables read
 * there are kept in fields. setEnabled, setError and the companion's focus and click handlers
 * reuse them to switch between the normal, focused, error and disabled looks. A non-blank tooltip
 * text doubles as the error state: setError writes it, and the other paths read it through
 * hasTooltipText. The view bindings are lazy and must not be touched before the constructor
 * assigns the binding, and the final enabled styling runs in a callback posted after construction.
 */
package net.tornerel.design.widget.kahongguhit

import app.listeners.ClickDispatcher
import app.listeners.FocusDispatcher
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat

import app.listeners.LongClickBlocker
import app.listeners.SymbolInputFilter
import app.listeners.ValueTextWatcher

import f7.KahongguhitEditTextBinding

import g6.DimensionUtils

import net.tornerel.design.widget.kahongguhit.drawable.KahongguhitShapeDrawable

import net.tornerel.hungrily.R

class KahongguhitEditText(context: Context,
                          attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned as the first step of the constructor; every lazy view below reads it on first
     * access, so touching any of them earlier throws for an uninitialized lateinit property.
     */
    private lateinit var binding: KahongguhitEditTextBinding

    private val tvLabel by lazy { binding.ketLabel }
    private val tvTooltip by lazy { binding.ketTooltip }
    private val tvPrefix by lazy { binding.ketPrefix }
    private val llContent by lazy { binding.ketContent }
    private val vSeparator by lazy { binding.ketSeparator }
    private val etValue by lazy { binding.ketValue }
    private val btnShowHidePassword by lazy { binding.ketShowHidePassword }

    /**
     * Built-in fallbacks; each color field is replaced only when its attribute is present, and the
     * constructor reads them before it builds the text color state list and the background
     * drawables.
     */
    private var labelDefaultColor = -0xbbbbbb
    private var errorColor = Color.RED
    private var prefixColor = -0xbbbbbb
    private var valueTextColor = -0xbbbbbb
    private var hintColor = -0x333334
    private var disabledTextColor = -0x333334
    private var tooltipColor = -0x333334
    private var backgroundColor = Color.WHITE
    private var disabledBackgroundColor = -0x333334
    private var separatorColor = -0xbbbbbb
    private var focusColor = -0x777778
    private var errorSeparatorColor = -0x10000
    private var disabledSeparatorColor = -0x333334
    private var iconTintMode = PorterDuff.Mode.SRC_IN
    private var iconTintColor = -0xbbbbbb

    /**
     * Read from attributes in the constructor; the same width serves as the stroke of every
     * background and as the separator's width, and the one radius is used for all four corners.
     */
    private var separatorWidth = 0f
    private var cornerRadius = 0f

    /**
     * Both are set by setupPasswordDrawable during construction and swapped into the toggle button
     * by togglePasswordVisibility.
     */
    lateinit var showPwdDrawable: Drawable
    lateinit var hidePwdDrawable: Drawable

    private var labelText: String? = null
    private var filterEnabled = false
    private var prefixText: String? = null
    private var hintText: String? = null
    private var tooltipText: String? = null
    /**
     * Starts true to match the hide image the button gets at setup; each toggle flips it.
     */
    private var passwordHidden = true

    /**
     * setEnabled and the blank branch of setError put this drawable back on the content row, so
     * replacing it changes the enabled, no-error look.
     */
    var normalBackgroundDrawable: Drawable? = null

    /**
     * Built on first access and then cached, so it captures the colors, width and radius in effect
     * at that moment; by the time the posted callback runs setEnabled, the attribute values are
     * already in place.
     */
    private val disabledBackgroundLazy: Drawable by lazy {
        createBackgroundDrawable(disabledBackgroundColor,
                disabledSeparatorColor,
                separatorWidth,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius)
    }

    /**
     * Shares the normal fill color but strokes with the error separator color, and is also created
     * only once, on first use.
     */
    private val errorBackgroundLazy: Drawable by lazy {
        createBackgroundDrawable(backgroundColor,
                errorSeparatorColor,
                separatorWidth,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius)
    }

    /**
     * Text appearances are applied before the colors are set, because an appearance can carry its
     * own text color and would otherwise overwrite the configured ones.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.KahongguhitEditText)
                .apply {
                    binding = View.inflate(context, R.layout.kahongguhitedittext_layout, this@KahongguhitEditText).let {
                        KahongguhitEditTextBinding(
                                it as ConstraintLayout,
                                it.requireChild(R.id.ketContent),
                                it.requireChild(R.id.ketLabel),
                                it.requireChild(R.id.ketPrefix),
                                it.requireChild(R.id.ketSeparator),
                                it.requireChild(R.id.ketShowHidePassword),
                                it.requireChild(R.id.ketTooltip),
                                it.requireChild(R.id.ketValue)
                        )
                    }

                    // Initialize Text Appearances
                    setupTextAppearance()

                    // Set ColorResources
                    if (hasValue(28)) labelDefaultColor = ContextCompat.getColor(
                            context, getResourceId(28, 0)
                    )

                    // Each color attribute holds a color resource id, which ContextCompat resolves
                    // only when the attribute is present; otherwise the field keeps its fallback.
                    if (hasValue(22)) errorColor = ContextCompat.getColor(
                            context, getResourceId(22, 0)
                    )

                    if (hasValue(37)) prefixColor = ContextCompat.getColor(
                            context, getResourceId(37, 0)
                    )

                    if (hasValue(4)) valueTextColor = ContextCompat.getColor(
                            context, getResourceId(4, 0)
                    )

                    if (hasValue(25)) hintColor = ContextCompat.getColor(
                            context, getResourceId(25, 0)
                    )

                    if (hasValue(20)) disabledTextColor = ContextCompat.getColor(
                            context, getResourceId(20, 0)
                    )

                    if (hasValue(42)) tooltipColor = ContextCompat.getColor(
                            context, getResourceId(42, 0)
                    )

                    // default color
                    tvLabel.setTextColor(labelDefaultColor)
                    tvTooltip.setTextColor(tooltipColor)
                    tvPrefix.setTextColor(prefixColor)

                    // normal and disabled value color
                    val states = arrayOf(
                            intArrayOf(-android.R.attr.state_enabled),
                            intArrayOf())
                    // The state sets are matched in order and the first fit wins: a disabled field
                    // matches the not-enabled set and gets disabledTextColor, while any other
                    // state falls through to the empty set and gets valueTextColor.
                    val colors = intArrayOf(
                            disabledTextColor,
                            valueTextColor)
                    etValue.setTextColor(ColorStateList(states, colors))
                    etValue.setHintTextColor(hintColor)

                    if (hasValue(10)) backgroundColor = ContextCompat.getColor(
                            context, getResourceId(10, 0)
                    )

                    if (hasValue(11)) disabledBackgroundColor = ContextCompat.getColor(
                            context, getResourceId(11, 0)
                    )

                    if (hasValue(15)) separatorColor = ContextCompat.getColor(
                            context, getResourceId(15, 0)
                    )

                    if (hasValue(12)) focusColor = ContextCompat.getColor(
                            context, getResourceId(12, 0)
                    )

                    if (hasValue(14)) errorSeparatorColor = ContextCompat.getColor(
                            context, getResourceId(14, 0)
                    )

                    if (hasValue(13)) disabledSeparatorColor = ContextCompat.getColor(
                            context, getResourceId(13, 0)
                    )

                    // Set Dimensions
                    separatorWidth = getDimension(16, 0f)
                    // getDimension returns 0 when the attribute is absent, which gives square
                    // corners and passes a stroke width of 0 to every background.
                    cornerRadius = getDimension(17, 0f)

                    // Set Password Drawable
                    setupPasswordDrawable()
                    // Set Values
                    setupEditTextAttrs()
                    // Restore the configured colors over the text appearances
                    tvLabel.setTextColor(labelDefaultColor)
                    tvTooltip.setTextColor(tooltipColor)
                    tvPrefix.setTextColor(prefixColor)
                    etValue.setTextColor(ColorStateList(states, colors))
                    etValue.setHintTextColor(hintColor)

                    // getString returns null for a missing attribute, and that null is passed
                    // straight on to the views below.
                    labelText = getString(26)

                    filterEnabled = getBoolean(19, false)
                    prefixText = getString(36)

                    hintText = getString(6)
                    tooltipText = getString(41)

                    // Set Separator
                    vSeparator.setBackgroundColor(separatorColor)
                    vSeparator.layoutParams.width = DimensionUtils.toPx(separatorWidth)
                    // A null, empty or whitespace-only prefix such as " " hides both the prefix
                    // and its separator; any other text shows both.
                    if (prefixText.isNullOrBlank()) {
                        tvPrefix.visibility = View.GONE
                        vSeparator.visibility = View.GONE
                    } else {
                        tvPrefix.visibility = View.VISIBLE
                        vSeparator.visibility = View.VISIBLE
                    }

                    tvLabel.text = labelText
                    tvPrefix.text = prefixText
                    tvTooltip.text = tooltipText
                    etValue.hint = hintText

                    if (filterEnabled) {
                        etValue.filters = arrayOf(SymbolInputFilter.instance)
                    }

                    etValue.setOnLongClickListener(LongClickBlocker.instance)
                    etValue.onFocusChangeListener = FocusDispatcher(this@KahongguhitEditText)
                    etValue.addTextChangedListener(ValueTextWatcher(this@KahongguhitEditText))

                    // StateListDrawable returns the first entry whose states all match, so the two
                    // enabled entries (selected, then focused) take the focus stroke and the empty
                    // set catches every other state with the plain separator stroke; for example,
                    // an enabled row that is neither focused nor selected gets separatorColor.
                    val stateArrays = arrayOf(
                            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected),
                            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused),
                            intArrayOf())
                    normalBackgroundDrawable = StateListDrawable().apply {
                        alpha = 0x7F /* 50% opaque */
                        addState(
                                stateArrays[0],
                                createBackgroundDrawable(backgroundColor,
                                        focusColor,
                                        separatorWidth,
                                        cornerRadius,
                                        cornerRadius,
                                        cornerRadius,
                                        cornerRadius)
                        )
                        addState(
                                stateArrays[1],
                                createBackgroundDrawable(backgroundColor,
                                        focusColor,
                                        separatorWidth,
                                        cornerRadius,
                                        cornerRadius,
                                        cornerRadius,
                                        cornerRadius)
                        )
                        addState(stateArrays[2],
                                createBackgroundDrawable(backgroundColor,
                                        separatorColor,
                                        separatorWidth,
                                        cornerRadius,
                                        cornerRadius,
                                        cornerRadius,
                                        cornerRadius))
                    }

                    llContent.background = normalBackgroundDrawable
                    // With states added from its children, the content row reports the value
                    // field's focused state, which is what lets the focused entry above apply
                    // while the user types.
                    llContent.setAddStatesFromChildren(true)

                    btnShowHidePassword.setOnClickListener(ClickDispatcher(this@KahongguhitEditText))

                    // Goes through the text property setter, so the text watcher attached above
                    // also receives this initial value.
                    if (hasValue(R.styleable.KahongguhitEditText_android_text)) text = getText(R.styleable.KahongguhitEditText_android_text)

                    // Deferred to the message queue until after construction; assigning isEnabled
                    // to itself runs the overridden setEnabled, which applies the normal, error or
                    // disabled background for the current state. The typed array is recycled only
                    // at this point.
                    post {
                        // Re-apply the enabled state styling, then release the attributes
                        isEnabled = isEnabled
                        recycle()
                    }
                }
    }

    // Fails like a generated view binding when a required child view is missing
    private fun <T : View> View.requireChild(id: Int): T =
            findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * An absent input type defaults to plain text, and an absent maxLines keeps the field's
     * current value. A missing length (-1) adds no filter, while a length of 0 adds
     * LengthFilter(0), which accepts no characters. The text appearances are then applied again.
     */
    private fun TypedArray.setupEditTextAttrs() {
        // Input settings of the edit text
        etValue.inputType = getInt(9, EditorInfo.TYPE_CLASS_TEXT)
        etValue.maxLines = getInt(7, etValue.maxLines)

        val maxLength = getInt(8, -1)
        if (maxLength >= 0) {
            etValue.addFilter(InputFilter.LengthFilter(maxLength))
        }

        // Set text appearances here
        setupTextAppearance()
    }

    // Replaces any filter of the same class, then appends the given one
    private fun TextView.addFilter(filter: InputFilter) {
        // Example: filters [SymbolInputFilter, LengthFilter(10)] plus LengthFilter(20) give
        // [SymbolInputFilter, LengthFilter(20)], because removal matches by exact class rather
        // than by equality; a null or empty array simply becomes the single new filter.
        filters = if (filters.isNullOrEmpty()) {
            arrayOf(filter)
        } else {
            filters.toMutableList().apply {
                removeAll { it.javaClass == filter.javaClass }
                add(filter)
            }.toTypedArray()
        }
    }

    private fun TypedArray.setupPasswordDrawable() {
        // Set Password ShowHide
        if (getBoolean(35, false)) {
            btnShowHidePassword.visibility = View.VISIBLE
        } else {
            btnShowHidePassword.visibility = View.GONE
        }

        if (hasValue(31)) {
            iconTintColor = getColor(31, Color.WHITE)
        }

        if (hasValue(32)) {
            // Unlisted codes, including the -1 default, fall back to SRC_IN, which is also the
            // field's initial value.
            iconTintMode = when (getInt(32, -1)) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.SCREEN
                15 -> PorterDuff.Mode.MULTIPLY
                else -> PorterDuff.Mode.SRC_IN
            }
        }

        // Missing attributes fall back to bundled icons; the non-null assertions throw if a
        // drawable cannot be loaded.
        showPwdDrawable = if (hasValue(34)) {
            getDrawable(34)!!
        } else {
            AppCompatResources.getDrawable(context, R.drawable.ic_password_show)!!
        }

        hidePwdDrawable = if (hasValue(33)) {
            getDrawable(33)!!
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_password_hide)!!
        }

        ImageViewCompat.setImageTintList(btnShowHidePassword, ColorStateList.valueOf(iconTintColor))
        ImageViewCompat.setImageTintMode(btnShowHidePassword, iconTintMode)
        // The button starts on the hide image, consistent with passwordHidden starting as true.
        btnShowHidePassword.setImageDrawable(hidePwdDrawable)
    }

    private fun TypedArray.setupTextAppearance() {

        if (hasValue(27)) TextViewCompat.setTextAppearance(
                tvLabel,
                getResourceId(27, NO_ID)
        )

        if (hasValue(21)) TextViewCompat.setTextAppearance(
                tvTooltip,
                getResourceId(21, NO_ID)
        )

        // One appearance id is applied to both the value field and the prefix, and one size
        // likewise, so the prefix text matches the typed value.
        if (hasValue(1)) {
            getResourceId(1, NO_ID).also { appearance ->
                TextViewCompat.setTextAppearance(etValue, appearance)
                TextViewCompat.setTextAppearance(tvPrefix, appearance)
            }
        }

        if (hasValue(2)) getDimension(2, 0f).also { textSize ->
            etValue.textSize = textSize
            tvPrefix.textSize = textSize
        }

        // The label and tooltip sizes are set separately and after the appearances, so an explicit
        // size wins over one coming from an appearance.
        if (hasValue(29)) tvLabel.textSize = getDimension(
                29,
                0f
        )

        if (hasValue(23)) tvTooltip.textSize = getDimension(
                23,
                0f
        )
    }

    /**
     * Any non-blank tooltip text counts as the error state for setEnabled and the focus handler;
     * setError clears the text to leave that state.
     */
    private fun hasTooltipText(): Boolean = !tvTooltip.text.isNullOrBlank()

    private fun createBackgroundDrawable(backgroundColor: Int,
                                         strokeColor: Int,
                                         strokeWidth: Float,
                                         topLeftCornerRadius: Float,
                                         topRightCornerRadius: Float,
                                         bottomRightCornerRadius: Float,
                                         bottomLeftCornerRadius: Float): Drawable {
        // RoundRectShape takes eight radii, an x and y pair per corner clockwise from top-left, so
        // a cornerRadius of 8 fills every entry with 8; the null inset and inner radii give a
        // solid shape with no hole. The stroke width and color go to the drawable, the fill color
        // goes onto its paint, and padding equal to the converted stroke width insets the content
        // by the stroke.
        return KahongguhitShapeDrawable(
                RoundRectShape(floatArrayOf(
                        topLeftCornerRadius, topLeftCornerRadius, topRightCornerRadius, topRightCornerRadius,
                        bottomRightCornerRadius, bottomRightCornerRadius, bottomLeftCornerRadius, bottomLeftCornerRadius),
                        null, null),
                strokeWidth,
                strokeColor).apply {
            setPadding(DimensionUtils.toPx(strokeWidth),
                    DimensionUtils.toPx(strokeWidth),
                    DimensionUtils.toPx(strokeWidth),
                    DimensionUtils.toPx(strokeWidth))
            paint.color = backgroundColor
        }
    }

    /**
     * Recurses into nested groups but changes only leaf views; the groups themselves, including
     * the content row, keep their own enabled flag.
     */
    private fun setChildrenEnabled(rootView: ViewGroup, enabled: Boolean) {
        for (view in rootView.children) {
            if (view is ViewGroup) {
                setChildrenEnabled(view, enabled)
            } else {
                view.isEnabled = enabled
            }
        }
    }

    /**
     * Reads the editable buffer as a String and writes through setText, so setting it fires the
     * registered text watchers just as typing does.
     */
    var text: CharSequence
        get() {
            return etValue.editableText.toString()
        }
        set(text) {
            etValue.setText(text)
        }

    /**
     * Disabled uses the disabled background, separator and text colors. Enabled without tooltip
     * text restores the normal ones. Enabled with tooltip text uses the error background and puts
     * the error separator color on both the separator and the label.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        setChildrenEnabled(this, enabled)
        if (enabled) {

            if (!hasTooltipText()) {

                llContent.background = normalBackgroundDrawable
                vSeparator.setBackgroundColor(separatorColor)
                tvLabel.setTextColor(labelDefaultColor)
            } else {

                llContent.background = errorBackgroundLazy
                vSeparator.setBackgroundColor(errorSeparatorColor)
                tvLabel.setTextColor(errorSeparatorColor)
            }
        } else {

            llContent.background = disabledBackgroundLazy
            vSeparator.setBackgroundColor(disabledSeparatorColor)
            tvLabel.setTextColor(disabledTextColor)
        }
    }

    /**
     * A null, empty or blank text clears and hides the tooltip, restores the normal background and
     * picks focus or default colors depending on whether the field holds focus. Any other text is
     * shown in errorColor over the error background, and hasTooltipText then reports true until
     * the text is cleared.
     */
    fun setError(errorText: CharSequence?) {
        if (errorText.isNullOrBlank()) {

            tvTooltip.text = ""
            tvTooltip.visibility = View.GONE
            llContent.background = normalBackgroundDrawable

            if (etValue.hasFocus()) {

                tvLabel.setTextColor(focusColor)
                tvTooltip.setTextColor(tooltipColor)
                vSeparator.setBackgroundColor(focusColor)
            } else {

                // Reset to default
                tvLabel.setTextColor(labelDefaultColor)
                tvTooltip.setTextColor(tooltipColor)
                vSeparator.setBackgroundColor(separatorColor)
            }
        } else {

            tvTooltip.text = errorText
            tvTooltip.visibility = View.VISIBLE
            tvLabel.setTextColor(errorColor)
            tvTooltip.setTextColor(errorColor)
            llContent.background = errorBackgroundLazy
            vSeparator.setBackgroundColor(errorSeparatorColor)
        }
    }

    /**
     * Exposes the inner field itself, so callers can add listeners or change its input settings
     * directly.
     */
    val editText: EditText
        get() = etValue

    fun setHint(text: CharSequence) {
        // Stored as toString, so any spans in the given text are dropped before the hint reaches
        // the field.
        hintText = text.toString()
        etValue.hint = hintText
    }

    fun setLabel(text: CharSequence) {
        // As with the hint, only the plain string reaches the label.
        labelText = text.toString()
        tvLabel.text = labelText
    }

    companion object {

        const val NO_FLAGS = 0

        /**
         * The show/hide button's click, run through ClickDispatcher.
         */
        @JvmStatic
        fun togglePasswordVisibility(editText: KahongguhitEditText, view: View) = with(editText) {
            // Showing the password sets a null transformation method, so the plain characters
            // appear; hiding it restores password masking.
            passwordHidden = !passwordHidden
            if (passwordHidden) {
                btnShowHidePassword.setImageDrawable(hidePwdDrawable)
                etValue.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                btnShowHidePassword.setImageDrawable(showPwdDrawable)
                etValue.transformationMethod = null
            }

            // Only while the field is focused, the cursor goes after the last character; for
            // example, the text "abc" gives selection 3.
            if (etValue.hasFocus()) etValue.setSelection(etValue.text.toString().length)
        }

        /**
         * The value field's focus change, run through FocusDispatcher.
         */
        @JvmStatic
        fun updateFocusColors(editText: KahongguhitEditText, view: View, hasFocus: Boolean) = with(editText) {
            // Set color of label
            if (hasFocus) {
                // Check if error TextView has text, if it has, set the error color
                if (!hasTooltipText()) {
                    // A focused field shows focusColor only when there is no tooltip text; any
                    // tooltip text keeps the error colors whether or not the field is focused, so
                    // gaining focus never hides an error.
                    tvLabel.setTextColor(focusColor)
                    vSeparator.setBackgroundColor(focusColor)
                } else {
                    tvLabel.setTextColor(errorColor)
                    vSeparator.setBackgroundColor(errorSeparatorColor)
                }
            } else {
                // Check if error TextView has text, if it has, set the error color
                if (!hasTooltipText()) {
                    // On losing focus without tooltip text, the label and separator return to
                    // their default colors.
                    tvLabel.setTextColor(labelDefaultColor)
                    vSeparator.setBackgroundColor(separatorColor)
                } else {
                    tvLabel.setTextColor(errorColor)
                    vSeparator.setBackgroundColor(errorSeparatorColor)
                }
            }

            // Runs after every branch, once the label and separator colors have been set.
            vSeparator.requestLayout()
        }
    }
}
