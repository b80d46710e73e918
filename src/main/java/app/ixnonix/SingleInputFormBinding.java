/*
 * Holds final references to a single-input form's views: a ConstraintLayout root, two
 * MaterialButtons and one KahongguhitEditText. It is built from views the caller has already
 * found, and getRoot exposes the root as ViewBinding expects.
 */
package app.ixnonix;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;

public final class SingleInputFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final MaterialButton signUpButton;
    @NonNull public final MaterialButton signInButton;
    @NonNull public final KahongguhitEditText emptyEdittext;

    /**
     * signUpButton and signInButton have the same type, so their order in a call is not checked at
     * compile time; privacyLabel and tvTitle likewise share a type.
     */
    public SingleInputFormBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull MaterialButton signUpButton,
                                  @NonNull MaterialButton signInButton,
                                  @NonNull KahongguhitEditText emptyEdittext,
                                  @NonNull ConstraintLayout emptyEdittextUnderlineLayout,
                                  @NonNull AppCompatTextView privacyLabel,
                                  @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.signUpButton = signUpButton;
        this.signInButton = signInButton;
        this.emptyEdittext = emptyEdittext;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
