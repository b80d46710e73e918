/*
 * Holds fixed references to the views of an inflated layout whose root is a SwipeRefreshLayout.
 * Callers reach the nested content layout, list, second refresh layout and two text views through
 * fields instead of id lookups. The constructor stores each view as given, and getRoot hands back
 * the outer refresh layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshLayoutBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout refreshRoot;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SwipeRefreshLayout secondaryRefresh;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public RefreshLayoutBinding(@NonNull SwipeRefreshLayout refreshRoot, @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView imageView, @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout secondaryRefresh, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.refreshRoot = refreshRoot;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.secondaryRefresh = secondaryRefresh;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The outer SwipeRefreshLayout, not any nested view, is the root reported through
        // ViewBinding, so it stands for the whole layout.
        return refreshRoot;
    }
}
