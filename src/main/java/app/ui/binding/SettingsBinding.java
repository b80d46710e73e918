/*
 * Holds typed references into a layout: a LinearLayoutCompat root, email, password and name
 * inputs, an avatar container, left and right icons, top and bottom sections, a toolbar and three
 * text views. There is no bind or inflate method here, so instances come only from the
 * constructor, with every view already found.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormNormalEditText;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AwesomeFormNormalEditText emailInput;

    @NonNull
    public final AwesomeFormNormalEditText passwordInput;

    @NonNull
    public final AwesomeFormNormalEditText nameInput;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final LinearLayoutCompat sectionTop;

    @NonNull
    public final LinearLayoutCompat sectionBottom;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Takes twenty-two views in fixed positional order and keeps the root plus twelve; image,
     * cardView, avatar, guideline4, threeDots, threeDots2, view, linearLayoutCompat and header are
     * accepted but not stored.
     */
    public SettingsBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView image, @NonNull CardView cardView,
            @NonNull AwesomeFormNormalEditText emailInput,
            @NonNull AwesomeFormNormalEditText passwordInput, @NonNull AwesomeFormNormalEditText nameInput,
            @NonNull FrameLayout avatarContainer, @NonNull FrameLayout avatar,
            @NonNull Guideline guideline4, @NonNull AppCompatImageView threeDots,
            @NonNull AppCompatImageView threeDots2, @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView iconRight, @NonNull View view,
            @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat sectionTop,
            @NonNull LinearLayoutCompat sectionBottom, @NonNull ConstraintLayout header,
            @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView hintText) {
        // Each stored field points at a live view in the caller's tree; the binding copies
        // nothing.
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.nameInput = nameInput;
        this.avatarContainer = avatarContainer;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.sectionTop = sectionTop;
        this.sectionBottom = sectionBottom;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the rootView passed in, the top of the layout these fields come from.
        return rootView;
    }
}
