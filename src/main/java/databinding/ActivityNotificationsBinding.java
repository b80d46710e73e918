/*
 * Inflates the notifications layout and holds its toolbar, pull-to-refresh frame, list and empty
 * view as typed fields. inflate is the only way to get an instance, since the constructor is
 * private, and it fails if any of the four views is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.tornerel.hungrily.R;

/**
 * Binding for activity_notifications: the toolbar, the pull-to-refresh list and its empty view.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final PtrClassicFrameLayout ptrFrameLayout;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final View rootEmptyView;

    private ActivityNotificationsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull PtrClassicFrameLayout ptrFrameLayout, @NonNull RecyclerView recyclerview, @NonNull View rootEmptyView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ptrFrameLayout = ptrFrameLayout;
        this.recyclerview = recyclerview;
        this.rootEmptyView = rootEmptyView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller places getRoot()
        // itself.
        View root = inflater.inflate(R.layout.activity_notifications, null, false);
        // All four lookups run before any check, and each searches under the detached root.
        Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
        PtrClassicFrameLayout ptrFrameLayout = ViewBindings.findChildViewById(root, R.id.ptrFrameLayout);
        RecyclerView recyclerview = ViewBindings.findChildViewById(root, R.id.recyclerview);
        View rootEmptyView = ViewBindings.findChildViewById(root, R.id.rootEmptyView);
        // One combined check: any missing view throws the same fixed message, which does not say
        // which of the four was absent.
        if (toolbar == null || ptrFrameLayout == null || recyclerview == null || rootEmptyView == null) {
            throw new NullPointerException("Missing required view in activity_notifications");
        }
        // The root is cast to LinearLayout only after the check passes; another root class throws
        // ClassCastException.
        return new ActivityNotificationsBinding((LinearLayout) root, toolbar, ptrFrameLayout, recyclerview, rootEmptyView);
    }
}
