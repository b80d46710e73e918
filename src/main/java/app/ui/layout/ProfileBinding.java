/*
 * Wraps a ConstraintLayout root the caller has already inflated, plus the views bind finds under
 * it by id, as typed fields; there is no inflate here. bind resolves fourteen ids. The constructor
 * keeps eleven of those views plus the root and drops the barrier, ivUserImageBackground and
 * clBackground once bind has checked they exist.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.tornerel.hungrily.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStickerCount;

  /**
   * btnPersonalDetails through btnHelp are MaterialButtons despite their names, so button APIs apply, not
   * ImageView ones.
   */
  @NonNull
  public final MaterialButton btnPersonalDetails;

  @NonNull
  public final MaterialButton btnTransactions;

  @NonNull
  public final MaterialButton btnAddresses;

  @NonNull
  public final MaterialButton btnHelp;

  /**
   * ivUserImage is kept, while the background view bound beside it is not.
   */
  @NonNull
  public final ShapeableImageView ivUserImage;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvMobileNumber;

  @NonNull
  public final AppCompatTextView tvSignupLogin;

  /**
   * grpNoUser and grpUserDetails are ConstraintLayout Groups. Visibility set on a Group applies to every
   * view it references.
   */
  @NonNull
  public final Group grpNoUser;

  @NonNull
  public final Group grpUserDetails;

  /**
   * Arguments are positional. barrier comes second, before btnStickerCount, and the groups precede
   * ivUserImage.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnStickerCount, @NonNull MaterialButton btnPersonalDetails,
      @NonNull MaterialButton btnTransactions, @NonNull MaterialButton btnAddresses,
      @NonNull MaterialButton btnHelp, @NonNull Group grpNoUser, @NonNull Group grpUserDetails,
      @NonNull ShapeableImageView ivUserImage, @NonNull AppCompatImageView shapeImageBackground,
      @NonNull ConstraintLayout background, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvMobileNumber, @NonNull AppCompatTextView tvSignupLogin) {
    this.rootView = rootView;
    this.btnStickerCount = btnStickerCount;
    this.btnPersonalDetails = btnPersonalDetails;
    this.btnTransactions = btnTransactions;
    this.btnAddresses = btnAddresses;
    this.btnHelp = btnHelp;
    this.ivUserImage = ivUserImage;
    this.tvUserName = tvUserName;
    this.tvMobileNumber = tvMobileNumber;
    this.tvSignupLogin = tvSignupLogin;
    this.grpNoUser = grpNoUser;
    this.grpUserDetails = grpUserDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The drawer's header view (serviceshome_drawer_header).
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Ids are resolved in argument order, and each find call takes its type from its parameter. So
    // a barrier id pointing at a view that is not a Barrier throws ClassCastException, and a
    // missing id throws even for the three dropped arguments.
    return new ProfileBinding((ConstraintLayout) rootView, find(rootView, R.id.barrier),
        find(rootView, R.id.btnStickerCount), find(rootView, R.id.btnPersonalDetails),
        find(rootView, R.id.btnTransactions), find(rootView, R.id.btnAddresses), find(rootView, R.id.btnHelp),
        find(rootView, R.id.grpNoUser), find(rootView, R.id.grpUserDetails), find(rootView, R.id.ivUserImage),
        find(rootView, R.id.ivUserImageBackground), find(rootView, R.id.clBackground),
        find(rootView, R.id.tvUserName), find(rootView, R.id.tvMobileNumber), find(rootView, R.id.tvSignupLogin));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Only the root's descendants are searched.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The resource name is resolved only for the error message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
