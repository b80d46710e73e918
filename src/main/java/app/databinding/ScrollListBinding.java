package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is the NestedScrollView; header and list are reached through their own fields.
 */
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

    @Override
    @NonNull
    public View getRoot() {
        return scrollRoot;
    }
}
