package app.ui.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Typed handles to the profile layout under a ConstraintLayout root, which getRoot returns.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonOne;

  /**
   * imageOne through imageFour are MaterialButtons despite their names, so button APIs apply, not
   * ImageView ones.
   */
  @NonNull
  public final MaterialButton imageOne;

  @NonNull
  public final MaterialButton imageTwo;

  @NonNull
  public final MaterialButton imageThree;

  @NonNull
  public final MaterialButton imageFour;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  /**
   * groupOne and groupTwo are ConstraintLayout Groups. Visibility set on a Group applies to every
   * view it references.
   */
  @NonNull
  public final Group groupOne;

  @NonNull
  public final Group groupTwo;

  /**
   * Arguments are positional. barrier comes second, before buttonOne, and the groups precede
   * shapeImage.
   */
  public ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton buttonOne, @NonNull MaterialButton imageOne,
      @NonNull MaterialButton imageTwo, @NonNull MaterialButton imageThree,
      @NonNull MaterialButton imageFour, @NonNull Group groupOne, @NonNull Group groupTwo,
      @NonNull ShapeableImageView shapeImage, @NonNull AppCompatImageView shapeImageBackground,
      @NonNull ConstraintLayout background, @NonNull AppCompatTextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.shapeImage = shapeImage;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
