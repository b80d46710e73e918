/*
 * Inflates the verification layout and binds its PIN field, three buttons and three labels to
 * final fields, so a screen can read the PIN and wire up the buttons without its own lookups.
 * inflate builds the view tree first, then resolves eleven children by id under it and hands them
 * to the constructor in a fixed positional order that must match its parameter list. The
 * constructor also receives header, section, title and footer views but keeps eight references.
 * getRoot returns the ConstraintLayout root.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PinEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final com.google.android.material.button.MaterialButton firstButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton secondButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton thirdButton;

    @NonNull
    public final com.alimuzaffar.lib.pin.PinEntryEditText pinInput;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstLabel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView secondLabel;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView thirdLabel;

    /**
     * Parameter order matters because inflate passes its arguments by position. Swapping two
     * arguments of the same type, such as two of the labels, still compiles but binds the wrong
     * views.
     */
    public PinEntryBinding(@NonNull ConstraintLayout root, @NonNull com.google.android.material.button.MaterialButton firstButton, @NonNull com.google.android.material.button.MaterialButton secondButton, @NonNull com.google.android.material.button.MaterialButton thirdButton, @NonNull LinearLayout header, @NonNull com.alimuzaffar.lib.pin.PinEntryEditText pinInput, @NonNull ConstraintLayout contentSection, @NonNull LinearLayout actionButtons, @NonNull androidx.appcompat.widget.AppCompatTextView firstLabel, @NonNull androidx.appcompat.widget.AppCompatTextView title, @NonNull androidx.appcompat.widget.AppCompatTextView secondLabel, @NonNull androidx.appcompat.widget.AppCompatTextView thirdLabel, @NonNull androidx.appcompat.widget.AppCompatTextView footerNote) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.pinInput = pinInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PinEntryBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // parent may be null and supplies layout parameters for the inflated root. When
        // attachToParent is true, the tree is also added to parent.
        View root = inflater.inflate(net.tornerel.hungrily.R.layout.authentication_verification_activity, parent, attachToParent);
        // The inflated root is cast to ConstraintLayout and passed twice, as root and as the
        // content section.
        return new PinEntryBinding((ConstraintLayout) root, root.findViewById(net.tornerel.hungrily.R.id.firstButton),
                root.findViewById(net.tornerel.hungrily.R.id.secondButton), root.findViewById(net.tornerel.hungrily.R.id.thirdButton),
                root.findViewById(net.tornerel.hungrily.R.id.header), root.findViewById(net.tornerel.hungrily.R.id.pinInput), (ConstraintLayout) root,
                root.findViewById(net.tornerel.hungrily.R.id.actionButtons), root.findViewById(net.tornerel.hungrily.R.id.firstLabel),
                root.findViewById(net.tornerel.hungrily.R.id.title), root.findViewById(net.tornerel.hungrily.R.id.secondLabel),
                root.findViewById(net.tornerel.hungrily.R.id.thirdLabel), root.findViewById(net.tornerel.hungrily.R.id.footerNote));
    }
}
