package app.ui.form;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;

/**
 * Typed handles to the form layout: five KahongguhitEditText inputs under a RelativeLayout root.
 */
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


  /**
   * Arguments are positional. The two buttons come before the inputs, and title and description
   * come last. Same-typed inputs passed in the wrong order still compile.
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
