/*
 * Keeps final references to the views of a layout rooted in a LinearLayoutCompat: a divider View,
 * a SuperEditText, a ShapeableImageView and a Toolbar. The constructor stores them as passed, and
 * getRoot returns the outer LinearLayoutCompat so that container stands for the whole layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.tornerel.hungrily.feature.shared.widgets.SuperEditText;

public final class ToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final SuperEditText editText;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final Toolbar toolbar;

    public ToolbarLayoutBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull View divider, @NonNull SuperEditText editText, @NonNull FrameLayout textFrame, @NonNull ShapeableImageView imageView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.editText = editText;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer container, not the toolbar, as the binding's root view.
        return rootLayout;
    }
}
