/*
 * Holds final references to a PIN form's views: a ConstraintLayout root, three MaterialButtons, a
 * PinEntryEditText and two AppCompatTextView labels. The caller supplies views it has already
 * located, the exposed ones are stored as final fields, and getRoot returns the root for
 * ViewBinding users. No inflation or lookup happens in this class.
 */
package app.ixnonix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.button.MaterialButton;

public final class PinEntryFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final MaterialButton pinPadOneButton;
    @NonNull public final MaterialButton pinPadTwoButton;
    @NonNull public final MaterialButton pinPadThreeButton;
    @NonNull public final PinEntryEditText etPin;
    @NonNull public final AppCompatTextView pinLabel;
    @NonNull public final AppCompatTextView headingLabel;

    /**
     * Binding is purely positional: pinPadOneButton, pinPadTwoButton and pinPadThreeButton share
     * one type, and pinLabel and headingLabel share another. A misordered call therefore still
     * compiles but attaches each field to the wrong view.
     */
    public PinEntryFormBinding(@NonNull ConstraintLayout rootView,
                               @NonNull MaterialButton pinPadOneButton,
                               @NonNull MaterialButton pinPadTwoButton,
                               @NonNull MaterialButton pinPadThreeButton,
                               @NonNull PinEntryEditText etPin,
                               @NonNull ConstraintLayout emptyEdittextUnderlineLayout,
                               @NonNull LinearLayout linearKeyboardLayout,
                               @NonNull AppCompatTextView pinLabel,
                               @NonNull AppCompatTextView headingLabel) {
        this.rootView = rootView;
        this.pinPadOneButton = pinPadOneButton;
        this.pinPadTwoButton = pinPadTwoButton;
        this.pinPadThreeButton = pinPadThreeButton;
        this.etPin = etPin;
        this.pinLabel = pinLabel;
        this.headingLabel = headingLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
