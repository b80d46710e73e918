/*
 * Holds a LinearLayoutCompat root, one MaterialButton and one ViewPager2. There is no bind or
 * inflate here, so callers construct it from views they already have, and getRoot returns the
 * root.
 */
package app.ui.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

public final class TabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ViewPager2 pager;

  public TabsBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton button,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.button = button;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
