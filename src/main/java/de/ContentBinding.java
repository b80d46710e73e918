/*
 * Binds the views of the cart_activity layout into typed fields, either by inflating the layout or
 * by taking an already inflated root. bind looks up thirty views by id and hands them to the
 * constructor. The constructor keeps fifteen of them, plus the root, as public fields. The rest
 * must still exist in the layout but are dropped after lookup.
 */
package de;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

public final class ContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Several fields take an argument under another name: hintText gets titleLabel, footerText gets
   * state, captionText gets header, and titleText gets titleText2 rather than the titleText
   * argument. Arguments left unassigned, such as button, notesLabel and trailingText, only have to
   * be found by bind.
   */
  public ContentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView button, @NonNull AppBarLayout appBar, @NonNull View backgroundFill,
      @NonNull MaterialButton materialButton, @NonNull AppCompatButton actionButton,
      @NonNull ConstraintLayout categoryTitleContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View messageCloser,
      @NonNull View optionWrapper, @NonNull View padderBottom,
      @NonNull ConstraintLayout headerContainer, @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout contentContainer,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull View view,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView notesLabel,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleLabel,
      @NonNull AppCompatTextView titleNumber, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView whenLabel,
      @NonNull AppCompatTextView titleText2, @NonNull AppCompatTextView header,
      @NonNull AppCompatTextView state, @NonNull AppCompatTextView trailingText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.contentContainer = contentContainer;
    this.materialButton = materialButton;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.headerContainer = headerContainer;
    this.toolbar = toolbar;
    this.labelText = labelText;
    // Traced through bind, hintText is the tvLabelFree view.
    this.hintText = titleLabel;
    this.valueText = valueText;
    // footerText is the tvNotice view and, on the next line, captionText is the tvCartTotal view.
    this.footerText = state;
    this.captionText = header;
    this.subtitleText = subtitleText;
    // titleText is the tvTopMessage view; the tvCartLabel view passed as titleText is not kept.
    this.titleText = titleText2;
  }

  /**
   * With no parent given, the root's layout_ attributes from the XML are ignored. The inflated
   * root must be a LinearLayout or bind's cast fails.
   */
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.cart_activity, null, false));
  }

  /**
   * Views in the constructor's order; a missing id throws with its resource name.
   */
  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // The LinearLayout cast and each find call's inferred type are checked here. An id that exists
    // but names a view of another type throws ClassCastException at this call, not inside find.
    return new ContentBinding((LinearLayout) rootView,
        find(rootView, R.id.btnTopClose), find(rootView, R.id.appbar),
        find(rootView, R.id.vBackgroundFill), find(rootView, R.id.btnCheckout),
        find(rootView, R.id.btnGoToMenu), find(rootView, R.id.clDeliveryFee),
        find(rootView, R.id.collapsingToolbarLayout), find(rootView, R.id.coordinatorLayout),
        find(rootView, R.id.vMessageCloser), find(rootView, R.id.vOptionWrapper),
        find(rootView, R.id.vPadderBottom), find(rootView, R.id.dTopBar),
        find(rootView, R.id.cartContent), find(rootView, R.id.ivTopIcon),
        find(rootView, R.id.lowerContent), find(rootView, R.id.rvCart),
        find(rootView, R.id.toolbar), find(rootView, R.id.vDivider),
        find(rootView, R.id.tvLabelCartSubtotal), find(rootView, R.id.tvCartNotes),
        find(rootView, R.id.tvCartDeliveryFee), find(rootView, R.id.tvLabelFree),
        find(rootView, R.id.tvCartItemCount), find(rootView, R.id.tvCartLabel),
        find(rootView, R.id.tvCartSubtotal), find(rootView, R.id.tvLabelDeliveryFee),
        find(rootView, R.id.tvTopMessage), find(rootView, R.id.tvCartTotal),
        find(rootView, R.id.tvNotice), find(rootView, R.id.tvLabelCartTotal));
  }

  /**
   * The cast to T is unchecked because of erasure; the real type check happens where the caller
   * receives the value.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // findViewById matches rootView itself and searches its descendants, so if an id repeats, the
    // first match in the tree is the one returned.
    View view = rootView.findViewById(id);
    if (view == null) {
      // Fails at bind time with the resource name of the missing id, for example a layout without
      // rvCart reports that id's name instead of causing a later null dereference.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
