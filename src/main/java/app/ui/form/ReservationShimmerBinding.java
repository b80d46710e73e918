/*
 * Wraps an already inflated shimmer placeholder view and exposes its back button; bind is the only
 * way to build one.
 */
package app.ui.form;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.tornerel.hungrily.R;

/**
 * The loading placeholder of the reservation list and form (reservation_shimmer), with its own
 * back button.
 */
public final class ReservationShimmerBinding implements ViewBinding {
  @NonNull
  public final View rootView;
  @NonNull
  public final AppCompatImageView rlShimmerBtnBack;

  /**
   * rootView keeps its plain View type, so any root class is accepted without a cast.
   */
  private ReservationShimmerBinding(@NonNull View rootView, @NonNull AppCompatImageView rlShimmerBtnBack) {
    this.rootView = rootView;
    this.rlShimmerBtnBack = rlShimmerBtnBack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationShimmerBinding bind(@NonNull View rootView) {
    // Only the back button is required; without it bind throws NullPointerException naming its
    // resource.
    AppCompatImageView back = ViewBindings.findChildViewById(rootView, R.id.rlShimmerBtnBack);
    if (back == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rlShimmerBtnBack)));
    }
    return new ReservationShimmerBinding(rootView, back);
  }
}
