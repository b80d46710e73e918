/*
 * Styles an AwesomeFormNormalEditText from a style source. applyBaseStyle hands the parent style
 * to a BaseStyleApplier, applyStyleAttributes copies each attribute that has a value onto the
 * field, and applyChildStyles passes the style resource at index 15 to an InnerEditTextApplier for
 * the inner edit field. Indices 0 through 18 are each read once across these two attribute
 * methods, and an attribute with no value is skipped, so the field keeps its earlier setting.
 */
package app.forms.style;

import androidx.annotation.UiThread;

import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormNormalEditText;

import app.attributes.Attributes;
import base.BaseStyleApplier;
import edittext.InnerEditTextApplier;
import ui.style.StyleSource;
import styler.BaseStyler;

// Attribute indices refer to positions in EditTextStyleAttrs.NORMAL_EDIT_TEXT_ATTRS.
@UiThread
public final class NormalEditTextStyler extends BaseStyler<AwesomeFormNormalEditText, AwesomeFormNormalEditText> {

    public NormalEditTextStyler(AwesomeFormNormalEditText view) {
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
        return EditTextStyleAttrs.NORMAL_EDIT_TEXT_ATTRS;
    }

    @Override
    public void applyStyleAttributes(final StyleSource source, Attributes attributes) {
        view.getContext().getResources();

        // Each block below reads its index only when hasValue is true, so a missing attribute
        // leaves the matching setting untouched instead of overwriting it with a default.
        if (attributes.hasValue(0)) {
            editText.setTextAppearance(attributes.getResourceId(0));
        }

        if (attributes.hasValue(10)) {
            editText.disableEmoji(attributes.getBoolean(10));
        }

        if (attributes.hasValue(18)) {
            editText.setStartIconDrawable(attributes.getDrawable(18));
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

        if (attributes.hasValue(8)) {
            editText.setAssistiveText(attributes.getString(8));
        }

        if (attributes.hasValue(9)) {
            editText.setAssistiveTextColor(attributes.getInt(9));
        }

        if (attributes.hasValue(16)) {
            editText.setPlaceHolderText(attributes.getString(16));
        }

        if (attributes.hasValue(17)) {
            editText.setPlaceHolderTextColor(attributes.getInt(17));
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

    @Override
    public void applyChildStyles(StyleSource source, Attributes attributes) {
        view.getContext().getResources();

        if (attributes.hasValue(15)) {
            // Index 15 is read with getResourceValue and applied as a whole style to the inner
            // field from getEtField$library_release, using an InnerEditTextApplier that carries
            // this styler's listener.
            BaseStyler childStyler = new InnerEditTextApplier(editText.getEtField$library_release());
            childStyler.listener = listener;
            childStyler.applyStyle(attributes.getResourceValue(15));
        }
    }
}
