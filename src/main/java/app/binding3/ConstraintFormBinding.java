/*
 * Holds typed references to a form's ConstraintLayout root, two buttons and two text inputs, each
 * looked up once by id so callers avoid repeated findViewById calls. bind searches the given
 * view's tree and passes the results to the constructor, which keeps five of them as public final
 * fields; getRoot hands the root back for use as the content view.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;

    @NonNull
    public final net.tornerel.design.widget.kahongguhit.KahongguhitEditText firstInput;

    @NonNull
    public final net.tornerel.design.widget.kahongguhit.KahongguhitEditText secondInput;

    public ConstraintFormBinding(@NonNull ConstraintLayout root, @NonNull com.google.android.material.button.MaterialButton primaryButton, @NonNull com.google.android.material.button.MaterialButton secondaryButton, @NonNull net.tornerel.design.widget.kahongguhit.KahongguhitEditText firstInput, @NonNull net.tornerel.design.widget.kahongguhit.KahongguhitEditText secondInput, @NonNull ConstraintLayout rootSection, @NonNull LinearLayout formStack) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintFormBinding bind(@NonNull View root) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException, and the same
        // view is passed again as the section argument. No null check is made, so an id absent
        // from the layout leaves its field null.
        return new ConstraintFormBinding((ConstraintLayout) root, root.findViewById(net.tornerel.hungrily.R.id.primaryButton),
                root.findViewById(net.tornerel.hungrily.R.id.secondaryButton), root.findViewById(net.tornerel.hungrily.R.id.firstInput),
                root.findViewById(net.tornerel.hungrily.R.id.secondInput), (ConstraintLayout) root,
                root.findViewById(net.tornerel.hungrily.R.id.formStack));
    }
}
