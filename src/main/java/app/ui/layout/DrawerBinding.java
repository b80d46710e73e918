package app.ui.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class DrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final View divider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This DrawerLayout reference is separate from rootView. The constructor takes the two as
   * distinct arguments, so the caller decides whether they are the same view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  /**
   * Pull-to-refresh container from the in.srain.cube library.
   */
  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and their order differs from the field order: contentLayout is fifth
   * and avatarImage is eighth. Swapping two buttons or two text views of the same type still
   * compiles.
   */
  public DrawerBinding(@NonNull DrawerLayout rootView, @NonNull MaterialButton loginButton,
      @NonNull MaterialButton registerButton, @NonNull MaterialButton logoutButton,
      @NonNull ConstraintLayout contentLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageView phoneImage, @NonNull View divider,
      @NonNull LinearLayout phoneLayout, @NonNull LinearLayout emailLayout,
      @NonNull NestedScrollView scrollView, @NonNull PtrClassicFrameLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView phoneText, @NonNull AppCompatTextView emailText,
      @NonNull AppCompatTextView addressText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.logoutButton = logoutButton;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.addressText = addressText;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
