/*
 * Binds the time and duration sheet from a root view the caller has already inflated. bind looks
 * up six children in a fixed order. It either builds the binding from all of them or throws for
 * the first one absent. The root itself is reached only through getRoot, since its field is
 * private.
 */
package app.ui.form;

import android.view.View;
import android.widget.ImageButton;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

/**
 * Typed handles to the time and duration sheet under a ConstraintLayout root: the two pickers, the
 * close and done buttons, and the content and empty groups.
 */
public final class TimeDurationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberPicker time;

  @NonNull
  public final NumberPicker duration;

  @NonNull
  public final ImageButton ibtnClose;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupEmpty;

  private TimeDurationBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker time,
      @NonNull NumberPicker duration, @NonNull ImageButton ibtnClose, @NonNull MaterialButton btnDone,
      @NonNull Group groupContent, @NonNull Group groupEmpty) {
    this.rootView = rootView;
    this.time = time;
    this.duration = duration;
    this.ibtnClose = ibtnClose;
    this.btnDone = btnDone;
    this.groupContent = groupContent;
    this.groupEmpty = groupEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeDurationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the throw, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.time;
      // Lookups run in the order time, duration, ibtn_close, btn_done, group_content, group_empty.
      // If both pickers are missing, only time is named, because the first break ends the search.
      NumberPicker time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      id = R.id.duration;
      NumberPicker duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }
      id = R.id.ibtn_close;
      ImageButton ibtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ibtnClose == null) {
        break missingId;
      }
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }
      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }
      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // but has all six children throws ClassCastException here.
      return new TimeDurationBottomSheetBinding((ConstraintLayout) rootView, time, duration, ibtnClose,
          btnDone, groupContent, groupEmpty);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
