/*
 * Holds typed references to the catering recommendation dialog's views, looked up by id from a
 * root the caller inflated; bind is the only way to build one.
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

/** Typed handles to reservation_recommend_catering: its message, two inputs and three buttons. */
public final class RecommendCateringDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final KahongguhitEditText ketInput1;

  @NonNull
  public final KahongguhitEditText ketInput2;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialButton btnPartner;

  @NonNull
  public final MaterialButton btnBack;

  /**
   * The root must be a LinearLayout or the cast throws ClassCastException; each other field takes
   * whatever findViewById returns for its id, a search that also matches the root itself.
   */
  private RecommendCateringDialogBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.tvMessage = root.findViewById(R.id.rcMessage);
    // The input fields follow the ids by position: rcName goes to ketInput1 and rcAddress to
    // ketInput2.
    this.ketInput1 = root.findViewById(R.id.rcName);
    this.ketInput2 = root.findViewById(R.id.rcAddress);
    this.btnSubmit = root.findViewById(R.id.rcSubmit);
    this.btnPartner = root.findViewById(R.id.rcPartner);
    this.btnBack = root.findViewById(R.id.rcBack);
  }

  @NonNull
  public static RecommendCateringDialogBinding bind(@NonNull View root) {
    return new RecommendCateringDialogBinding(root);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
