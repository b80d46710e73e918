/*
 * Holds typed references to the views of the
 * fooddelivery_deliverystorehoursmessagedialog_layout_singlebutton layout: text labels, two view
 * groups and one button. inflate builds the layout against the given parent. The private
 * constructor then fills every field with findViewById on the LinearLayout root, without checking
 * for nulls.
 */
package net.tornerel.hungrily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

/**
 * Holds typed references to the views of the store hours message dialog's layout.
 */
public final class FooddeliveryDeliverystorehoursmessagedialogLayoutSinglebuttonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle, tvMessage, tvDeliveryDays, tvDeliveryTime, tvDineInDays, tvDineInTime;

  /**
   * Typed as plain View, so each group may be any view type and callers can only use View methods
   * on it, such as setVisibility.
   */
  @NonNull
  public final View grpForDelivery, grpForDineIn;

  @NonNull
  public final MaterialButton btnConfirm;

  private FooddeliveryDeliverystorehoursmessagedialogLayoutSinglebuttonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvMessage = rootView.findViewById(R.id.tvMessage);
    grpForDelivery = rootView.findViewById(R.id.grpForDelivery);
    tvDeliveryDays = rootView.findViewById(R.id.tvDeliveryDays);
    tvDeliveryTime = rootView.findViewById(R.id.tvDeliveryTime);
    grpForDineIn = rootView.findViewById(R.id.grpForDineIn);
    tvDineInDays = rootView.findViewById(R.id.tvDineInDays);
    tvDineInTime = rootView.findViewById(R.id.tvDineInTime);
    btnConfirm = rootView.findViewById(R.id.btnConfirm);
  }

  @NonNull
  public static FooddeliveryDeliverystorehoursmessagedialogLayoutSinglebuttonBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params from it. The root
    // is added afterwards only when asked, so a null parent gives a detached root and
    // attachToParent is then ignored.
    View root = inflater.inflate(R.layout.fooddelivery_deliverystorehoursmessagedialog_layout_singlebutton, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new FooddeliveryDeliverystorehoursmessagedialogLayoutSinglebuttonBinding((LinearLayout) root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
