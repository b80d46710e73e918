/*
 * Styles an AwesomeFormPhonePrefixEditText from a style source. applyBaseStyle hands the parent
 * style to a BaseStyleApplier, applyStyleAttributes copies each attribute that has a value onto
 * the field, and applyChildStyles passes the style resource at index 15 to an InnerEditTextApplier
 * for the inner edit field. Indices 0 through 17 are each read once across these two attribute
 * methods. This styler sets drawable padding but no start icon.
 */
package app.forms.style;

import androidx.annotation.UiThread;

import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormPhonePrefixEditText;

import app.attributes.Attributes;
import base.BaseStyleApplier;
import edittext.InnerEditTextApplier;
import ui.style.StyleSource;
import styler.BaseStyler;

// Attribute indices refer to positions in EditTextStyleAttrs.PHONE_PREFIX_EDIT_TEXT_ATTRS.
@UiThread
public final class PhonePrefixEditTextStyler extends BaseStyler<AwesomeFormPhonePrefixEditText, AwesomeFormPhonePrefixEditText> {

    public PhonePrefixEditTextStyler(AwesomeFormPhonePrefixEditText view) {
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
        return EditTextStyleAttrs.PHONE_PREFIX_EDIT_TEXT_ATTRS;
    }

    @Override
    public void applyStyleAttributes(final StyleSource source, Attributes attributes) {
        view.getContext().getResources();

        // A missing attribute skips its setter, leaving the field's current setting in place.
        if (attributes.hasValue(0)) {
            editText.setTextAppearance(attributes.getResourceId(0));
        }

        if (attributes.hasValue(6)) {
            // Index 6 is read with getDimensionPixelSize and becomes the field's drawable padding.
            editText.setDrawablePadding(attributes.getDimensionPixelSize(6));
        }

        if (attributes.hasValue(11)) {
            editText.setEndIconDrawable(attributes.getDrawable(11));
        }

        if (attributes.hasValue(12)) {
            editText.setEndIconMode(attributes.getInt(12));
        }

        if (attributes.hasValue(13)) {
            editText.setFieldLabel(attributes.getString(13));
        }

        if (attributes.hasValue(14)) {
            editText.setFieldLabelTextColor(attributes.getInt(14));
        }

        if (attributes.hasValue(9)) {
            editText.setAssistiveText(attributes.getString(9));
        }

        if (attributes.hasValue(10)) {
            editText.setAssistiveTextColor(attributes.getInt(10));
        }

        if (attributes.hasValue(16)) {
            editText.setPlaceHolderText(attributes.getString(16));
        }

        if (attributes.hasValue(17)) {
            editText.setPlaceHolderTextColor(attributes.getInt(17));
        }

        // Unlike the normal styler, index 8 here is the IME options and 7 is the input type,
        // because this attribute list places drawable padding at 6.
        if (attributes.hasValue(8)) {
            editText.setImeOptions(attributes.getInt(8));
        }

        if (attributes.hasValue(7)) {
            editText.setInputType(attributes.getInt(7));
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

        if (attributes.hasValue(15)) {
            // Index 15 names a style resource applied to the inner field from
            // getEtField$library_release by an InnerEditTextApplier that carries this styler's
            // listener.
            BaseStyler childStyler = new InnerEditTextApplier(editText.getEtField$library_release());
            childStyler.listener = listener;
            childStyler.applyStyle(attributes.getResourceValue(15));
        }
    }
}
