/*
 * Holds references to a profile form built on a ConstraintLayout: three buttons, an email field,
 * three text inputs and a role spinner, all exposed as final fields. The class has no lookup
 * method of its own, so the caller must locate each view and pass it in the declared order. The
 * header image, title, sections, scroll container, and body and footer text are accepted as
 * arguments but not kept. getRoot returns the root given to the constructor.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final com.google.android.material.button.MaterialButton firstButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton secondButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton thirdButton;

    @NonNull
    public final com.github.edwnmrtnz.awesomeforms.library.AwesomeFormNormalEditText emailInput;

    @NonNull
    public final net.tornerel.design.widget.kahongguhit.KahongguhitEditText firstTextInput;

    @NonNull
    public final net.tornerel.design.widget.kahongguhit.KahongguhitEditText secondTextInput;

    @NonNull
    public final net.tornerel.design.widget.kahongguhit.KahongguhitEditText thirdTextInput;

    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner roleSpinner;

    /**
     * Sixteen views arrive by position, and several share a type, such as the three text inputs or
     * the three text views. A swapped argument therefore compiles yet binds the wrong field, and
     * no null check is made on any argument.
     */
    public ProfileFormBinding(@NonNull ConstraintLayout root, @NonNull com.google.android.material.button.MaterialButton firstButton, @NonNull com.google.android.material.button.MaterialButton secondButton, @NonNull com.google.android.material.button.MaterialButton thirdButton, @NonNull com.github.edwnmrtnz.awesomeforms.library.AwesomeFormNormalEditText emailInput, @NonNull androidx.appcompat.widget.AppCompatImageView headerImage, @NonNull net.tornerel.design.widget.kahongguhit.KahongguhitEditText firstTextInput, @NonNull net.tornerel.design.widget.kahongguhit.KahongguhitEditText secondTextInput, @NonNull net.tornerel.design.widget.kahongguhit.KahongguhitEditText thirdTextInput, @NonNull androidx.appcompat.widget.AppCompatTextView titleText, @NonNull LinearLayout infoSection, @NonNull LinearLayout actionRow, @NonNull androidx.appcompat.widget.AppCompatSpinner roleSpinner, @NonNull ScrollView contentScroll, @NonNull androidx.appcompat.widget.AppCompatTextView bodyText, @NonNull androidx.appcompat.widget.AppCompatTextView footerDescription) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.emailInput = emailInput;
        this.firstTextInput = firstTextInput;
        this.secondTextInput = secondTextInput;
        this.thirdTextInput = thirdTextInput;
        this.roleSpinner = roleSpinner;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
