/*
 * Holds final references to a form's views: a ConstraintLayout root, two MaterialButtons and two
 * KahongguhitEditText inputs. An instance is built from views the caller has already found, and
 * getRoot hands back the root as ViewBinding requires. Nothing is looked up or inflated here.
 */
package app.ixnonix;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;

public final class DualInputFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final MaterialButton signUpButton;
    @NonNull public final MaterialButton signInButton;
    @NonNull public final KahongguhitEditText etEmailAddress;
    @NonNull public final KahongguhitEditText editText;

    /**
     * Arguments bind by position: the two buttons share a type, as do the two edit texts, so
     * passing either pair swapped still compiles but points each field at the other widget.
     */
    public DualInputFormBinding(@NonNull ConstraintLayout rootView,
                                @NonNull MaterialButton signUpButton,
                                @NonNull MaterialButton signInButton,
                                @NonNull KahongguhitEditText etEmailAddress,
                                @NonNull KahongguhitEditText editText,
                                @NonNull ConstraintLayout editTextUnderlineLayout,
                                @NonNull LinearLayout orLabel) {
        this.rootView = rootView;
        this.signUpButton = signUpButton;
        this.signInButton = signInButton;
        this.etEmailAddress = etEmailAddress;
        this.editText = editText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
