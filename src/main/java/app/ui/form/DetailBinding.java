/*
 * Gives typed access to the views of the reservation_checkout_detail layout. inflate creates the
 * layout with no parent and hands its root to bind. bind looks up each view by id under that root
 * through find and passes them, in a fixed order, to the constructor. The constructor keeps
 * twenty-two of its thirty-one arguments as fields; the others are only checked to exist. An
 * instance holds no state beyond these view references.
 */
package app.ui.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import net.tornerel.hungrily.R;

public final class DetailBinding implements ViewBinding {
  /**
   * This is the root that getRoot returns. bind casts the given view to FrameLayout, so a root of
   * any other type throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonOne;

  @NonNull
  public final MaterialButton buttonTwo;

  @NonNull
  public final MaterialButton buttonThree;

  @NonNull
  public final MaterialButton buttonFour;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final LinearLayout detailTemplate;

  @NonNull
  public final LinearLayout formTemplate;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final AppCompatTextView fourthLabel;

  @NonNull
  public final AppCompatTextView fifthLabel;

  @NonNull
  public final AppCompatTextView sixthLabel;

  @NonNull
  public final AppCompatTextView seventhLabel;

  @NonNull
  public final AppCompatTextView eigthLabel;

  @NonNull
  public final AppCompatTextView ninthLabel;

  @NonNull
  public final AppCompatTextView tenthLabel;

  @NonNull
  public final AppCompatTextView eleventhLabel;

  @NonNull
  public final AppCompatTextView twelvethLabel;

  @NonNull
  public final AppCompatTextView thirteenthLabel;

  @NonNull
  public final AppCompatTextView fourteenthLabel;

  /**
   * Arguments are positional. spaceOne, spaceTwo, buttons, imageFrame, template, scrollView,
   * imageOne, imageTwo and title are accepted but not stored, and title sits between eleventhLabel
   * and twelvethLabel. Two arguments of the same type swapped here or in bind still compile.
   */
  public DetailBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton buttonOne,
      @NonNull MaterialButton buttonTwo, @NonNull MaterialButton buttonThree,
      @NonNull MaterialButton buttonFour, @NonNull ShapeableImageView image,
      @NonNull View spaceOne, @NonNull View spaceTwo, @NonNull LinearLayout buttons,
      @NonNull LinearLayout imageFrame, @NonNull LinearLayout detailTemplate,
      @NonNull LinearLayout formTemplate, @NonNull LinearLayout template,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView imageOne,
      @NonNull AppCompatTextView imageTwo, @NonNull AppCompatTextView firstLabel,
      @NonNull AppCompatTextView secondLabel, @NonNull AppCompatTextView thirdLabel,
      @NonNull AppCompatTextView fourthLabel, @NonNull AppCompatTextView fifthLabel,
      @NonNull AppCompatTextView sixthLabel, @NonNull AppCompatTextView seventhLabel,
      @NonNull AppCompatTextView eigthLabel, @NonNull AppCompatTextView ninthLabel,
      @NonNull AppCompatTextView tenthLabel, @NonNull AppCompatTextView eleventhLabel,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView twelvethLabel,
      @NonNull AppCompatTextView thirteenthLabel, @NonNull AppCompatTextView fourteenthLabel) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.image = image;
    this.detailTemplate = detailTemplate;
    this.formTemplate = formTemplate;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eigthLabel = eigthLabel;
    this.ninthLabel = ninthLabel;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.twelvethLabel = twelvethLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.fourteenthLabel = fourteenthLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the new root comes back unattached. Its layout_
    // attributes get no LayoutParams, so the caller supplies sizing when adding it to a container.
    return bind(inflater.inflate(R.layout.reservation_checkout_detail, null, false));
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // Each find call takes its type from the parameter in that position, so a view of another
    // class throws ClassCastException here. A missing id throws in find, including ids whose views
    // the constructor then discards.
    return new DetailBinding((FrameLayout) rootView,
        find(rootView, R.id.buttonOne),
        find(rootView, R.id.buttonTwo),
        find(rootView, R.id.buttonThree),
        find(rootView, R.id.buttonFour),
        find(rootView, R.id.image),
        find(rootView, R.id.spaceOne),
        find(rootView, R.id.spaceTwo),
        find(rootView, R.id.buttons),
        find(rootView, R.id.imageFrame),
        find(rootView, R.id.detailTemplate),
        find(rootView, R.id.formTemplate),
        find(rootView, R.id.template),
        find(rootView, R.id.scrollView),
        find(rootView, R.id.imageOne),
        find(rootView, R.id.imageTwo),
        find(rootView, R.id.firstLabel),
        find(rootView, R.id.secondLabel),
        find(rootView, R.id.thirdLabel),
        find(rootView, R.id.fourthLabel),
        find(rootView, R.id.fifthLabel),
        find(rootView, R.id.sixthLabel),
        find(rootView, R.id.seventhLabel),
        find(rootView, R.id.eigthLabel),
        find(rootView, R.id.ninthLabel),
        find(rootView, R.id.tenthLabel),
        find(rootView, R.id.eleventhLabel),
        find(rootView, R.id.title),
        find(rootView, R.id.twelvethLabel),
        find(rootView, R.id.thirteenthLabel),
        find(rootView, R.id.fourteenthLabel));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Only the root's descendants are searched, so the root itself never matches an id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The resource name is looked up only on this failure path, so the message names the id
      // entry instead of a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
