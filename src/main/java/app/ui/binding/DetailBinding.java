/*
 * Holds typed references to the views of a detail layout and builds them from an inflated root.
 * bind looks up ten child views by id in a fixed order and throws a NullPointerException naming
 * the first absent id. Otherwise it passes all ten to the constructor, which keeps six of them as
 * fields alongside the root. The root itself must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.tornerel.hungrily.R;

public final class DetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * dividerFrame, detailContainer, contentLayout and detailText are accepted but not stored;
     * bind still requires each of them to exist.
     */
    public DetailBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout dividerFrame, @NonNull AppCompatImageView imageView, @NonNull LinearLayout detailContainer,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout passed in as the layout's top-level view.
        return rootView;
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was missing.
        int id;
        // Each null result breaks out of this labeled block to the error path below; reaching the
        // return means all ten views were found.
        missingId: {
            id = R.id.dividerFrame;
            // findChildViewById searches below rootView and returns null when nothing with that id
            // is there.
            FrameLayout dividerFrame = ViewBindings.findChildViewById(rootView, id);
            if (dividerFrame == null) break missingId;
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;
            id = R.id.detailContainer;
            LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
            if (detailContainer == null) break missingId;
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.subtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;
            id = R.id.detailText;
            AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) break missingId;
            id = R.id.footerText;
            AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) break missingId;
            // Casting rootView throws ClassCastException if the inflated root is not a
            // LinearLayout.
            return new DetailBinding((LinearLayout) rootView, dividerFrame, imageView, detailContainer,
                    contentLayout, recyclerView, scrollView, titleText, subtitleText, detailText, footerText);
        }
        // getResourceName returns the package:type/entry form of the missing id, which becomes the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
