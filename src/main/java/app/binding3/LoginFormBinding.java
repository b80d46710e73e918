/*
 * Binds a form rooted in a LinearLayout, keeping its two buttons and two text inputs as final
 * fields for direct access. bind resolves each child by id under the given root and passes them to
 * the constructor, and getRoot returns that same root.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;

    @NonNull
    public final net.tornerel.design.widget.kahongguhit.KahongguhitEditText firstInput;

    @NonNull
    public final net.tornerel.design.widget.kahongguhit.KahongguhitEditText secondInput;

    public LoginFormBinding(@NonNull LinearLayout root, @NonNull com.google.android.material.button.MaterialButton primaryButton, @NonNull com.google.android.material.button.MaterialButton secondaryButton, @NonNull net.tornerel.design.widget.kahongguhit.KahongguhitEditText firstInput, @NonNull net.tornerel.design.widget.kahongguhit.KahongguhitEditText secondInput) {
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
    public static LoginFormBinding bind(@NonNull View root) {
        // The root view must be a LinearLayout, or the cast throws ClassCastException. Each lookup
        // searches the root's subtree, and an id not found there leaves the matching field null.
        return new LoginFormBinding((LinearLayout) root, root.findViewById(net.tornerel.hungrily.R.id.primaryButton),
                root.findViewById(net.tornerel.hungrily.R.id.secondaryButton), root.findViewById(net.tornerel.hungrily.R.id.firstInput),
                root.findViewById(net.tornerel.hungrily.R.id.secondInput));
    }
}
