package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;

/**
 * Watches the value of a KahongguhitEditText: a change of the value clears the error shown under it.
 */
public final class ValueTextWatcher implements TextWatcher {

    private final KahongguhitEditText editText;

    public ValueTextWatcher(KahongguhitEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.setError(null);
    }
}
