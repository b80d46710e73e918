package de;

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

/**
 * Keeps only sixteen views as fields. Several fields take a parameter of a different name, so look
 * up the constructor before relying on a field name.
 */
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
   * Binding is purely positional. Many parameters share the type AppCompatTextView or View, so
   * swapping two of them still compiles and binds the wrong view.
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
    // hintText holds the titleLabel argument.
    this.hintText = titleLabel;
    this.valueText = valueText;
    // footerText holds the state argument, and captionText the header argument.
    this.footerText = state;
    this.captionText = header;
    this.subtitleText = subtitleText;
    // titleText holds titleText2, not the titleText parameter.
    this.titleText = titleText2;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The outer LinearLayout, the view to attach or set as content.
    return rootView;
  }

}
