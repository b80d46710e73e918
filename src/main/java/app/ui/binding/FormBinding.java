/*
 * Binds the views of a form layout with email, password, name and phone inputs, a submit button,
 * tabs and a toolbar. inflate creates the layout with no parent and hands the root to bind. bind
 * looks each view up with findViewById and passes the results straight to the constructor. The
 * constructor keeps the root and thirteen views as fields and drops the rest.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormNormalEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AwesomeFormNormalEditText emailInput;

    @NonNull
    public final AwesomeFormNormalEditText passwordInput;

    @NonNull
    public final AwesomeFormNormalEditText nameInput;

    @NonNull
    public final AwesomeFormNormalEditText phoneInput;

    @NonNull
    public final FrameLayout nameGroup;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Parameters are positional: twenty-two views, of which imageContainer, divider,
     * startGuideline, the three icon parameters, toolbarGroup and scrollView are not stored.
     */
    public FormBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView imageContainer,
            @NonNull MaterialButton submitButton, @NonNull CardView cardView,
            @NonNull View divider, @NonNull AwesomeFormNormalEditText emailInput,
            @NonNull AwesomeFormNormalEditText passwordInput, @NonNull AwesomeFormNormalEditText nameInput,
            @NonNull AwesomeFormNormalEditText phoneInput, @NonNull FrameLayout nameGroup,
            @NonNull Guideline startGuideline, @NonNull AppCompatImageView iconFacebook,
            @NonNull AppCompatImageView iconTwitter, @NonNull AppCompatImageView iconInstagram,
            @NonNull AppCompatImageView avatarImage, @NonNull LinearLayout toolbarGroup,
            @NonNull NestedScrollView scrollView, @NonNull TabLayout tabLayout,
            @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView hintText) {
        // The fields point at the live views in the inflated tree, so changes made through them
        // act on the displayed layout.
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.cardView = cardView;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.nameGroup = nameGroup;
        this.avatarImage = avatarImage;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root
        // unattached, which bind then casts to LinearLayoutCompat.
        return bind(inflater.inflate(net.tornerel.hungrily.R.layout.address_complete_or_edit_fragment, null, false));
    }

    @NonNull
    public static FormBinding bind(@NonNull View root) {
        // Arguments follow the constructor order exactly, and the eight positions the constructor
        // does not store get null. findViewById returns null for an id absent from the tree and
        // nothing checks it here, so a missing view only shows up later as a null field. A root
        // that is not a LinearLayoutCompat throws ClassCastException.
        return new FormBinding((LinearLayoutCompat) root, null, root.findViewById(net.tornerel.hungrily.R.id.submitButton), root.findViewById(net.tornerel.hungrily.R.id.cardView), null, root.findViewById(net.tornerel.hungrily.R.id.emailInput), root.findViewById(net.tornerel.hungrily.R.id.passwordInput), root.findViewById(net.tornerel.hungrily.R.id.nameInput), root.findViewById(net.tornerel.hungrily.R.id.phoneInput), root.findViewById(net.tornerel.hungrily.R.id.nameGroup), null, null, null, null, root.findViewById(net.tornerel.hungrily.R.id.avatarImage), null, null, root.findViewById(net.tornerel.hungrily.R.id.tabLayout), root.findViewById(net.tornerel.hungrily.R.id.toolbar), root.findViewById(net.tornerel.hungrily.R.id.titleText), root.findViewById(net.tornerel.hungrily.R.id.subtitleText), root.findViewById(net.tornerel.hungrily.R.id.hintText));
    }
}
