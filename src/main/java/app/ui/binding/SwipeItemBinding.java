/*
 * Binds a list item whose root is a SwipeRevealLayout with delete and edit buttons, left and right
 * content frames, an icon and two text views. inflate creates the item layout with no parent, and
 * bind gathers the views by id in constructor order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.button.MaterialButton;

public final class SwipeItemBinding implements ViewBinding {
    @NonNull
    public final SwipeRevealLayout rootView;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final MaterialButton editButton;

    @NonNull
    public final FrameLayout leftContent;

    @NonNull
    public final FrameLayout rightContent;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final SwipeRevealLayout secondarySwipeLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * divider and textContainer are accepted but not stored.
     */
    public SwipeItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull MaterialButton deleteButton,
            @NonNull MaterialButton editButton, @NonNull FrameLayout leftContent,
            @NonNull FrameLayout rightContent, @NonNull AppCompatImageView iconImage,
            @NonNull View divider, @NonNull LinearLayout textContainer,
            @NonNull SwipeRevealLayout secondarySwipeLayout, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.iconImage = iconImage;
        // When built by bind this is the root again, so changes through secondarySwipeLayout and
        // rootView act on the same layout.
        this.secondarySwipeLayout = secondarySwipeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without parent layout params.
        return bind(inflater.inflate(net.tornerel.hungrily.R.layout.address_item_layout, null, false));
    }

    @NonNull
    public static SwipeItemBinding bind(@NonNull View root) {
        // findViewById returns null for any id not in the tree and nothing checks it, so a missing
        // view becomes a null field rather than an exception here. A root of any other type throws
        // ClassCastException at either cast.
        return new SwipeItemBinding((SwipeRevealLayout) root, root.findViewById(net.tornerel.hungrily.R.id.deleteButton), root.findViewById(net.tornerel.hungrily.R.id.editButton), root.findViewById(net.tornerel.hungrily.R.id.leftContent), root.findViewById(net.tornerel.hungrily.R.id.rightContent), root.findViewById(net.tornerel.hungrily.R.id.iconImage), root.findViewById(net.tornerel.hungrily.R.id.divider), root.findViewById(net.tornerel.hungrily.R.id.textContainer), (SwipeRevealLayout) root, root.findViewById(net.tornerel.hungrily.R.id.titleText), root.findViewById(net.tornerel.hungrily.R.id.subtitleText));
    }
}
