/*
 * Copies the current content of the widget's inner EditText into a plain String.
 */
package app.ui.text;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;

public final class EditTextReader {
    public static String getText2(KahongguhitEditText text) {
        return text.getEditText().getText().toString();
    }
}
