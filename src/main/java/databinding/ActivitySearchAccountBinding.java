/*
 * Bundles the search screen's views into one typed object without looking anything up; whoever
 * builds it supplies all six views.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.tornerel.hungrily.feature.shared.widgets.SuperEditText;

/**
 * Binding for searchaccount_activity: the search field, its clear button, the toolbar and the
 * fragment container; the activity looks the views up and hands them in.
 */
public final class ActivitySearchAccountBinding implements ViewBinding {
    /**
     * These are public final fields, readable directly as well as through getRoot.
     */
    @NonNull public final LinearLayoutCompat root;
    @NonNull public final View divider;
    @NonNull public final SuperEditText etSearch;
    @NonNull public final FrameLayout flContainer;
    @NonNull public final ShapeableImageView ibtnClear;
    @NonNull public final Toolbar toolbar;

    public ActivitySearchAccountBinding(@NonNull LinearLayoutCompat root, @NonNull View divider, @NonNull SuperEditText etSearch,
            @NonNull FrameLayout flContainer, @NonNull ShapeableImageView ibtnClear, @NonNull Toolbar toolbar) {
        this.root = root;
        this.divider = divider;
        this.etSearch = etSearch;
        this.flContainer = flContainer;
        this.ibtnClear = ibtnClear;
        this.toolbar = toolbar;
    }

    /**
     * getRoot narrows the return type to LinearLayoutCompat, so callers get the typed root without
     * a cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
