/*
 * Holds typed references to a dialog layout's views: a LinearLayoutCompat root, confirm, cancel
 * and neutral buttons, a toolbar and a message text. There is no bind or inflate method here, so
 * every view must already be found and passed to the constructor in its declared order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton neutralButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Takes twelve views but keeps six; cardView, actionsContainer, fragmentContainer,
     * contentContainer, imageContainer and contentLayout are accepted but not stored.
     */
    public DialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton confirmButton,
            @NonNull MaterialButton cancelButton, @NonNull CardView cardView,
            @NonNull View actionsContainer, @NonNull FragmentContainerView fragmentContainer,
            @NonNull FrameLayout contentContainer, @NonNull AppCompatImageView imageContainer,
            @NonNull MaterialButton neutralButton, @NonNull ConstraintLayout contentLayout,
            @NonNull Toolbar toolbar, @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.neutralButton = neutralButton;
        this.toolbar = toolbar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same LinearLayoutCompat given as rootView.
        return rootView;
    }
}
