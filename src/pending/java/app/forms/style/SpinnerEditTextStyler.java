/*
 * Styles an AwesomeFormSpinnerEditText from a style source. applyBaseStyle hands the parent style
 * to a BaseStyleApplier, applyStyleAttributes copies each attribute that has a value onto the
 * field, and applyChildStyles passes the style resource at index 10 to an InnerEditTextApplier.
 * Indices 0 through 13 are each read once across these two attribute methods. There are no end
 * icon, IME option or input type entries.
 */
package app.forms.style;

import androidx.annotation.UiThread;

import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormSpinnerEditText;

import app.attributes.Attributes;
import base.BaseStyleApplier;
import edittext.InnerEditTextApplier;
import ui.style.StyleSource;
import styler.BaseStyler;

// Attribute indices refer to positions in EditTextStyleAttrs.SPINNER_EDIT_TEXT_ATTRS.
@UiThread
public final class SpinnerEditTextStyler extends BaseStyler<AwesomeFormSpinnerEditText, AwesomeFormSpinnerEditText> {

    public SpinnerEditTextStyler(AwesomeFormSpinnerEditText view) {
        super(view);
    }

    @Override
    public void applyBaseStyle(StyleSource parentSource) {
        // The parent style is applied by a separate BaseStyleApplier, which is given this styler's
        // listener before it runs.
        BaseStyler parentStyler = new BaseStyleApplier(view);
        parentStyler.listener = listener;
        parentStyler.applyStyle(parentSource);
    }

    @Override
    public int[] getStyleableAttrs() {
        return EditTextStyleAttrs.SPINNER_EDIT_TEXT_ATTRS;
    }

    @Override
    public void applyStyleAttributes(final StyleSource source, Attributes attributes) {
        view.getContext().getResources();

        // A missing attribute skips its setter, leaving the field's current setting in place.
        if (attributes.hasValue(0)) {
            editText.setTextAppearance(attributes.getResourceId(0));
        }

        if (attributes.hasValue(13)) {
            editText.setStartIconDrawable(attributes.getDrawable(13));
        }

        if (attributes.hasValue(8)) {
            editText.setFieldLabel(attributes.getString(8));
        }

        if (attributes.hasValue(9)) {
            editText.setFieldLabelTextColor(attributes.getInt(9));
        }

        if (attributes.hasValue(6)) {
            editText.setAssistiveText(attributes.getString(6));
        }

        if (attributes.hasValue(7)) {
            editText.setAssistiveTextColor(attributes.getInt(7));
        }

        if (attributes.hasValue(11)) {
            editText.setPlaceHolderText(attributes.getString(11));
        }

        if (attributes.hasValue(12)) {
            editText.setPlaceHolderTextColor(attributes.getInt(12));
        }

        // With no end icon, IME or input type entries in this list, the indices move straight from
        // the text attributes to the limits at 4 and 5.
        if (attributes.hasValue(4)) {
            editText.setMaxLines(attributes.getInt(4));
        }

        if (attributes.hasValue(5)) {
            editText.setMaxLength(attributes.getInt(5));
        }

        if (attributes.hasValue(1)) {
            editText.setIsFocusable(attributes.getBoolean(1));
        }

        if (attributes.hasValue(2)) {
            editText.setIsFocusableInTouchMode(attributes.getBoolean(2));
        }

        if (attributes.hasValue(3)) {
            editText.setIsClickable(attributes.getBoolean(3));
        }

    }

    @Override
    public void applyChildStyles(StyleSource source, Attributes attributes) {
        view.getContext().getResources();

        if (attributes.hasValue(10)) {
            // The child style at index 10 targets the field returned by
            // getTvField$library_release, not getEtField$library_release as in the other form
            // stylers.
            BaseStyler childStyler = new InnerEditTextApplier(editText.getTvField$library_release());
            childStyler.listener = listener;
            childStyler.applyStyle(attributes.getResourceValue(10));
        }
    }
}
