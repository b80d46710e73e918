/*
 * Gives typed access to a NestedScrollView layout holding a header and a RecyclerView. bind looks
 * the two children up by id under the given root and passes them to the constructor, which keeps
 * them in final fields, and getRoot returns the scroll view itself.
 */
package app.databinding;

import android.view.View;

import net.tornerel.hungrily.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollRoot;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public ScrollListBinding(@NonNull NestedScrollView scrollRoot, @NonNull LinearLayoutCompat headerLayout, @NonNull RecyclerView recyclerView) {
        this.scrollRoot = scrollRoot;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
    }

    /** Wraps an inflated layout whose root is the NestedScrollView holding headerLayout and recyclerView. */
    @NonNull
    public static ScrollListBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when rootView is not a NestedScrollView, so bind must
        // receive the layout's own root view.
        return new ScrollListBinding((NestedScrollView) rootView, rootView.findViewById(R.id.headerLayout),
                rootView.findViewById(R.id.recyclerView));
    }

    @Override
    @NonNull
    public View getRoot() {
        return scrollRoot;
    }
}
