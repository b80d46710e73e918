/*
 * Holds typed references to the restaurant recommendation dialog's views, found by id under a root
 * the caller inflated; bind is the only way to build one.
 */
package app.ui.form;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.hungrily.R;

/** Typed handles to reservation_recommend_resto_dialog: its message, one input and two buttons. */
public final class RecommendRestaurantsDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final KahongguhitEditText ketInput1;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final MaterialButton btnNegative;

  /**
   * Casting the root to LinearLayout throws ClassCastException for any other root type; the four
   * children are stored as findViewById returns them.
   */
  private RecommendRestaurantsDialogBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.tvMessage = root.findViewById(R.id.rrMessage);
    // rrInput goes to ketInput1, and rrPositive and rrNegative go to the positive and negative
    // buttons.
    this.ketInput1 = root.findViewById(R.id.rrInput);
    this.btnPositive = root.findViewById(R.id.rrPositive);
    this.btnNegative = root.findViewById(R.id.rrNegative);
  }

  @NonNull
  public static RecommendRestaurantsDialogBinding bind(@NonNull View root) {
    return new RecommendRestaurantsDialogBinding(root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
