/*
 * Inflates the reservation list layout with no parent and collects its eleven child views into
 * typed fields. inflate looks each id up in a fixed order and fails fast on the first one missing.
 * It passes the found views by position to the private constructor, which casts each to its field
 * type. The order of the id array and the constructor's indices therefore have to stay in step.
 */
package app.ui.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.tornerel.hungrily.R;
import net.tornerel.module.reservations.list.ReservationCollapsibleToolbar;

/**
 * Typed handles to a merchant's venue or catering package list (reservation_list_activity).
 */
public final class ReservationListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;
  @NonNull
  public final ReservationCollapsibleToolbar rlCollapsibleToolbar;
  @NonNull
  public final AppCompatImageView rlBanner;
  @NonNull
  public final View rlCardBackground;
  @NonNull
  public final AppCompatImageView rlAccountLogo;
  @NonNull
  public final AppCompatTextView rlName;
  @NonNull
  public final AppCompatTextView rlTagline;
  @NonNull
  public final AppCompatImageView rlArrowRight;
  @NonNull
  public final Toolbar rlToolbar;
  @NonNull
  public final View viewToolbar;
  @NonNull
  public final RecyclerView rvReservationList;
  @NonNull
  public final ViewStub rlShimmerView;

  /**
   * views[i] must be the view for ids[i], from rlCollapsibleToolbar at index 0 to rlShimmerView at
   * index 10; a view of the wrong class at an index throws ClassCastException.
   */
  private ReservationListBinding(@NonNull CoordinatorLayout rootView, @NonNull View... views) {
    this.rootView = rootView;
    this.rlCollapsibleToolbar = (ReservationCollapsibleToolbar) views[0];
    this.rlBanner = (AppCompatImageView) views[1];
    this.rlCardBackground = views[2];
    this.rlAccountLogo = (AppCompatImageView) views[3];
    this.rlName = (AppCompatTextView) views[4];
    this.rlTagline = (AppCompatTextView) views[5];
    this.rlArrowRight = (AppCompatImageView) views[6];
    this.rlToolbar = (Toolbar) views[7];
    this.viewToolbar = views[8];
    this.rvReservationList = (RecyclerView) views[9];
    this.rlShimmerView = (ViewStub) views[10];
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root unattached and without parent layout
    // params; nothing here attaches it.
    View root = inflater.inflate(R.layout.reservation_list_activity, null, false);
    int[] ids = {R.id.rlCollapsibleToolbar, R.id.rlBanner, R.id.rlCardBackground, R.id.rlAccountLogo, R.id.rlName,
        R.id.rlTagline, R.id.rlArrowRight, R.id.rlToolbar, R.id.viewToolbar, R.id.rvReservationList, R.id.rlShimmerView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      // The loop stops at the first missing id. If rlName is missing at i = 4, the message names
      // rlName and the views found at 0 to 3 are dropped.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    return new ReservationListBinding((CoordinatorLayout) root, views);
  }
}
