package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds typed references to views of one layout. Every field is final, set once in the
 * constructor.
 */
public final class SheetLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final ShapeableImageView topImage;

  @NonNull
  public final ShapeableImageView bottomImage;

  @NonNull
  public final LinearLayout topImageLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView toolbarSubtitle;

  @NonNull
  public final AppCompatTextView txtStart;

  @NonNull
  public final AppCompatTextView txtEnd;

  @NonNull
  public final AppCompatTextView txtsBottomEnd;

  public SheetLayoutBinding(@NonNull FrameLayout rootView, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull FrameLayout contentFrame, @NonNull Flow buttonFlow,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton, @NonNull ShapeableImageView topImage,
      @NonNull AppCompatImageView verifiedBadge, @NonNull ShapeableImageView bottomImage,
      @NonNull AppCompatImageView iconEnd, @NonNull AppCompatImageView actionIcon,
      @NonNull AppCompatTextView priceArrow, @NonNull AppCompatTextView secondBottomFiller,
      @NonNull AppCompatTextView secondBottomStart, @NonNull LinearLayout buttonRow,
      @NonNull LinearLayout topImageLayout, @NonNull LinearLayout txtsBottomLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle,
      @NonNull AppCompatTextView toolbarSubtitle, @NonNull AppCompatTextView txtStart,
      @NonNull AppCompatTextView txtEnd, @NonNull AppCompatTextView txtsBottomEnd) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.topImageLayout = topImageLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarSubtitle = toolbarSubtitle;
    this.txtStart = txtStart;
    this.txtEnd = txtEnd;
    this.txtsBottomEnd = txtsBottomEnd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
