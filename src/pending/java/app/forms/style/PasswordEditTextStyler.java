/*
 * Styles an AwesomeFormPasswordEditText from a style source. applyBaseStyle hands the parent style
 * to a BaseStyleApplier, applyStyleAttributes copies each attribute that has a value onto the
 * field, including the password toggle, and applyChildStyles passes the style resource at index 14
 * to an InnerEditTextApplier for the inner edit field. Indices 0 through 19 are each read once
 * across these two attribute methods, and an attribute with no value is skipped.
 */
package app.forms.style;

import androidx.annotation.UiThread;

import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormPasswordEditText;

import app.attributes.Attributes;
import base.BaseStyleApplier;
import edittext.InnerEditTextApplier;
import ui.style.StyleSource;
import styler.BaseStyler;

// Attribute indices refer to positions in EditTextStyleAttrs.PASSWORD_EDIT_TEXT_ATTRS.
@UiThread
public final class PasswordEditTextStyler extends BaseStyler<AwesomeFormPasswordEditText, AwesomeFormPasswordEditText> {

    public PasswordEditTextStyler(AwesomeFormPasswordEditText view) {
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
        return EditTextStyleAttrs.PASSWORD_EDIT_TEXT_ATTRS;
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public void applyStyleAttributes(final StyleSource source, Attributes attributes) {
        view.getContext().getResources();

        // A missing attribute skips its setter, leaving the field's current setting in place.
        if (attributes.hasValue(0)) {
            editText.setTextAppearance(attributes.getResourceId(0));
        }

        // Indices here do not follow the normal styler's layout: the start icon is at 19, and 10
        // and 11 hold the end icon and its mode.
        if (attributes.hasValue(19)) {
            editText.setStartIconDrawable(attributes.getDrawable(19));
        }

        if (attributes.hasValue(10)) {
            editText.setEndIconDrawable(attributes.getDrawable(10));
        }

        if (attributes.hasValue(11)) {
            editText.setEndIconMode(attributes.getInt(11));
        }

        // Both password toggle setters can run. The drawable from index 15 is applied first, then
        // the boolean overload from index 16, so when both are present the boolean call comes
        // last.
        if (attributes.hasValue(15)) {
            editText.setPasswordDrawableToggle(attributes.getDrawable(15));
        }

        if (attributes.hasValue(16)) {
            editText.setPasswordDrawableToggle(attributes.getBoolean(16));
        }

        if (attributes.hasValue(12)) {
            editText.setFieldLabel(attributes.getString(12));
        }

        if (attributes.hasValue(13)) {
            editText.setFieldLabelTextColor(attributes.getInt(13));
        }

        if (attributes.hasValue(8)) {
            editText.setAssistiveText(attributes.getString(8));
        }

        if (attributes.hasValue(9)) {
            editText.setAssistiveTextColor(attributes.getInt(9));
        }

        if (attributes.hasValue(17)) {
            editText.setPlaceHolderText(attributes.getString(17));
        }

        if (attributes.hasValue(18)) {
            editText.setPlaceHolderTextColor(attributes.getInt(18));
        }

        if (attributes.hasValue(7)) {
            editText.setImeOptions(attributes.getInt(7));
        }

        if (attributes.hasValue(6)) {
            editText.setInputType(attributes.getInt(6));
        }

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

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public void applyChildStyles(StyleSource source, Attributes attributes) {
        view.getContext().getResources();

        if (attributes.hasValue(14)) {
            // Index 14 names a style resource applied to the inner field from
            // getEtField$library_release by an InnerEditTextApplier that carries this styler's
            // listener.
            BaseStyler childStyler = new InnerEditTextApplier(editText.getEtField$library_release());
            childStyler.listener = listener;
            childStyler.applyStyle(attributes.getResourceValue(14));
        }

    }
}
