/*
 * Gives typed access to a list screen's views: a linear root, a recycler view and a title text
 * view. The constructor only stores the views it is given, and getRoot returns the root so the
 * caller can attach it to a window or a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView restoTabTitle;

  public ListLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout restaurantTabLayout,
      @NonNull AppCompatTextView restoTabTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.restoTabTitle = restoTabTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
