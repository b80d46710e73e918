/*
 * Gives typed access to nine views of a layout the caller has already inflated; there is no
 * inflate here, so the caller passes the root. bind looks each id up from a fixed array, throws on
 * the first one missing, and casts the results by index into the constructor. The instance then
 * only holds these references.
 */
package app.ui.form;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.hungrily.R;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final KahongguhitEditText nameInput;

  @NonNull
  public final KahongguhitEditText phoneInput;

  @NonNull
  public final KahongguhitEditText emailInput;

  @NonNull
  public final KahongguhitEditText addressInput;

  @NonNull
  public final KahongguhitEditText passwordInput;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView description;

  /**
   * The arguments put save and cancel before the five inputs, while the fields list the inputs
   * first.
   */
  public FormBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton save,
      @NonNull MaterialButton cancel, @NonNull KahongguhitEditText nameInput,
      @NonNull KahongguhitEditText phoneInput, @NonNull KahongguhitEditText emailInput,
      @NonNull KahongguhitEditText addressInput, @NonNull KahongguhitEditText passwordInput,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView description) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.addressInput = addressInput;
    this.passwordInput = passwordInput;
    this.save = save;
    this.cancel = cancel;
    this.title = title;
    this.description = description;
  }

  /** The views of reservation_catering_inquiries by id, in the constructor's order. */
  @NonNull
  public static FormBinding bind(@NonNull View root) {
    // Each id's position in this array is the index used in the casts below: ciSave is v[0] and
    // ciDescription is v[8]. Inserting an id shifts every later index, so the casts must move with
    // it.
    int[] ids = {R.id.ciSave, R.id.ciCancel, R.id.ciName, R.id.ciPhone, R.id.ciEmail, R.id.ciAddress, R.id.ciPassword,
        R.id.ciTitle, R.id.ciDescription};
    View[] v = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findViewById also checks the root itself, so a root carrying one of these ids would be
      // returned in place of a child.
      v[i] = root.findViewById(ids[i]);
      if (v[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // The explicit casts throw ClassCastException if a found view is not of the cast class.
    return new FormBinding((RelativeLayout) root, (MaterialButton) v[0], (MaterialButton) v[1], (KahongguhitEditText) v[2],
        (KahongguhitEditText) v[3], (KahongguhitEditText) v[4], (KahongguhitEditText) v[5], (KahongguhitEditText) v[6],
        (AppCompatTextView) v[7], (AppCompatTextView) v[8]);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
