/*
 * Gives typed access to the views of the reservation_home_activity layout. inflate creates the
 * layout unattached and passes its root to bind. bind looks up twelve ids under the root in array
 * order and casts each result into the matching constructor position. All twelve views and the
 * root are stored as fields.
 */
package app.ui.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.tornerel.hungrily.R;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * refreshLayout comes from rhRefreshLayout, and recyclerView below comes from rhAccounts.
   */
  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * titleOne, titleTwo and titleThree are the rhTitle, rhGreetings and rhMessage views.
   */
  @NonNull
  public final AppCompatTextView titleOne;

  @NonNull
  public final AppCompatTextView titleTwo;

  @NonNull
  public final AppCompatTextView titleThree;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ViewPager2 pager;

  public ListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull View divider, @NonNull NestedScrollView scrollView,
      @NonNull PtrClassicFrameLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleOne,
      @NonNull AppCompatTextView titleTwo, @NonNull AppCompatTextView titleThree,
      @NonNull View bottomDivider, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.bottomDivider = bottomDivider;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, so the caller adds getRoot() to its
    // container.
    return bind(inflater.inflate(R.layout.reservation_home_activity, null, false));
  }

  /** The views by id, in the constructor's order; a missing one throws. */
  @NonNull
  public static ListBinding bind(@NonNull View root) {
    // Each id's index in this array is its index into v: rhCarousel at 0 becomes contentLayout,
    // and rhPager at 11 becomes pager. Adding an id means updating both the array and the casts.
    int[] ids = {R.id.rhCarousel, R.id.rhDivider, R.id.rhScrollView, R.id.rhRefreshLayout, R.id.rhAccounts, R.id.rhTabs,
        R.id.rhToolbar, R.id.rhTitle, R.id.rhGreetings, R.id.rhMessage, R.id.rhBottomDivider, R.id.rhPager};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Only the root's descendants are searched, so the root never matches its own id.
      v[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (v[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // divider and bottomDivider are left uncast, so rhDivider and rhBottomDivider may be any View.
    // Every other slot throws ClassCastException if the view's class does not match.
    return new ListBinding((LinearLayout) root, (ConstraintLayout) v[0], v[1], (NestedScrollView) v[2],
        (PtrClassicFrameLayout) v[3], (RecyclerView) v[4], (TabLayout) v[5], (Toolbar) v[6], (AppCompatTextView) v[7],
        (AppCompatTextView) v[8], (AppCompatTextView) v[9], v[10], (ViewPager2) v[11]);
  }
}
