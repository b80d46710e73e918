/*
 * Inflates a sheet layout and keeps typed references to its views: a toolbar with a title and a
 * subtitle, three buttons, top and bottom images, a content frame and several text views. The
 * static inflate method is the entry point. It inflates the layout, finds each child by id and
 * passes it to the constructor, then fills a second set of mutable fields with more lookups.
 * Callers read either set of fields and use getRoot to attach the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import net.tornerel.hungrily.R;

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

  /** The business details screen's own views, set by inflate. */
  public FrameLayout rootFrame;
  /**
   * These fields are not final and are filled only by inflate after construction, so they stay
   * null when an instance is built through the constructor directly. findViewById also returns
   * null for any id the inflated layout lacks.
   */
  public LinearLayout buttonRow;
  public AppCompatTextView titleText, subtitleText, footerText, detailText, priceText;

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
    // The NonNull markers are only annotations, and nothing here checks the arguments, so a null
    // passed in is stored as it is.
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

  @NonNull
  public static SheetLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // r is the view the inflater returns, and the casts below require it to be a FrameLayout. Each
    // findViewById call searches r and the views beneath it.
    View r = inflater.inflate(R.layout.sheet_layout, parent, attachToParent);
    // Each child is found by id and passed in the constructor's parameter order. The generic
    // findViewById takes its target type from the parameter, so a view of a different type fails
    // here with a ClassCastException.
    SheetLayoutBinding b = new SheetLayoutBinding((FrameLayout) r, r.findViewById(R.id.topDivider),
        r.findViewById(R.id.bottomDivider), r.findViewById(R.id.contentFrame),
        r.findViewById(R.id.buttonFlow), r.findViewById(R.id.primaryButton),
        r.findViewById(R.id.secondaryButton), r.findViewById(R.id.tertiaryButton),
        r.findViewById(R.id.topImage), r.findViewById(R.id.verifiedBadge),
        r.findViewById(R.id.bottomImage), r.findViewById(R.id.iconEnd),
        r.findViewById(R.id.actionIcon), r.findViewById(R.id.priceArrow),
        r.findViewById(R.id.secondBottomFiller), r.findViewById(R.id.secondBottomStart),
        r.findViewById(R.id.buttonRow), r.findViewById(R.id.topImageLayout),
        r.findViewById(R.id.txtsBottomLayout), r.findViewById(R.id.toolbar),
        r.findViewById(R.id.toolbarTitle), r.findViewById(R.id.toolbarSubtitle),
        r.findViewById(R.id.txtStart), r.findViewById(R.id.txtEnd), r.findViewById(R.id.txtsBottomEnd));
    // rootFrame refers to the same view as rootView. These lookups run after the constructor, so
    // only this path fills the mutable fields.
    b.rootFrame = (FrameLayout) r;
    b.buttonRow = r.findViewById(R.id.buttonRow);
    b.titleText = r.findViewById(R.id.titleText);
    b.subtitleText = r.findViewById(R.id.subtitleText);
    b.footerText = r.findViewById(R.id.footerText);
    b.detailText = r.findViewById(R.id.detailText);
    b.priceText = r.findViewById(R.id.priceText);
    return b;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
