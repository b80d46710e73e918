/*
 * Gives typed access to the views of the serviceshome_activity layout. inflate creates the layout
 * unattached and hands the root to bind. bind finds twenty-two views by id and passes them,
 * together with the root twice, to the constructor. The constructor keeps twenty-three fields and
 * drops the view found at ivDeliveryIcon.
 */
package app.ui.layout;

import android.view.LayoutInflater;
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
import androidx.viewbinding.ViewBindings;

import net.tornerel.hungrily.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class DrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * ivHGLogo is bound from the ivHGLogo id; the argument after it, from ivDeliveryIcon, is not
   * kept.
   */
  @NonNull
  public final AppCompatImageView ivHGLogo;

  @NonNull
  public final MaterialButton btnVerifyMobileNumber;

  @NonNull
  public final MaterialButton btnUpdateProfile;

  @NonNull
  public final MaterialButton btnEnableNotification;

  @NonNull
  public final View line;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatTextView tvGreetings;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvDeliveryAddress;

  @NonNull
  public final AppCompatTextView tvKindlyDeliver;

  @NonNull
  public final AppCompatTextView tvDeliveringTo;

  @NonNull
  public final ConstraintLayout clSelectAddress;

  @NonNull
  public final NestedScrollView nsvServices;

  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView drawerView;

  @NonNull
  public final PtrClassicFrameLayout ptrFrameLayout;

  @NonNull
  public final RecyclerView rvServiceMenus;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three header sections of the page, top to bottom, and the app bar the toolbar sits in.
   */
  @NonNull
  public final LinearLayout headerTop;

  @NonNull
  public final LinearLayout headerMiddle;

  @NonNull
  public final LinearLayout headerBottom;

  @NonNull
  public final AppBarLayout expandableLayout;

  /**
   * Arguments are positional and their order differs from the field order: clSelectAddress is fifth
   * and ivHGLogo is eighth. Swapping two buttons or two text views of the same type still
   * compiles.
   */
  public DrawerBinding(@NonNull DrawerLayout rootView, @NonNull MaterialButton btnVerifyMobileNumber,
      @NonNull MaterialButton btnUpdateProfile, @NonNull MaterialButton btnEnableNotification,
      @NonNull ConstraintLayout clSelectAddress, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView drawerView, @NonNull AppCompatImageView ivHGLogo,
      @NonNull AppCompatImageView phoneImage, @NonNull View line,
      @NonNull LinearLayout phoneLayout, @NonNull LinearLayout emailLayout,
      @NonNull NestedScrollView nsvServices, @NonNull PtrClassicFrameLayout ptrFrameLayout,
      @NonNull RecyclerView rvServiceMenus, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvGreetings, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvDeliveryAddress, @NonNull AppCompatTextView tvKindlyDeliver,
      @NonNull AppCompatTextView tvDeliveringTo, @NonNull View bottomDivider,
      @NonNull LinearLayout headerMiddle, @NonNull AppBarLayout expandableLayout) {
    this.rootView = rootView;
    this.ivHGLogo = ivHGLogo;
    this.btnVerifyMobileNumber = btnVerifyMobileNumber;
    this.btnUpdateProfile = btnUpdateProfile;
    this.btnEnableNotification = btnEnableNotification;
    this.line = line;
    this.bottomDivider = bottomDivider;
    this.tvGreetings = tvGreetings;
    this.tvMessage = tvMessage;
    this.tvDeliveryAddress = tvDeliveryAddress;
    this.tvKindlyDeliver = tvKindlyDeliver;
    this.tvDeliveringTo = tvDeliveringTo;
    this.clSelectAddress = clSelectAddress;
    this.nsvServices = nsvServices;
    this.drawerLayout = drawerLayout;
    this.drawerView = drawerView;
    this.ptrFrameLayout = ptrFrameLayout;
    this.rvServiceMenus = rvServiceMenus;
    this.toolbar = toolbar;
    // headerTop takes the phoneLayout argument, which bind fills from the headerTop id;
    // headerBottom below takes emailLayout, filled from headerBottom.
    this.headerTop = phoneLayout;
    this.headerMiddle = headerMiddle;
    this.headerBottom = emailLayout;
    this.expandableLayout = expandableLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Services home's screen: the drawer layout is both the root and drawerLayout.
   */
  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // The first argument casts the root to DrawerLayout, so a root of another type throws
    // ClassCastException before any lookup. Each find call takes its type from its parameter.
    return new DrawerBinding((DrawerLayout) rootView, find(rootView, R.id.btnVerifyMobileNumber),
        find(rootView, R.id.btnUpdateProfile), find(rootView, R.id.btnEnableNotification),
        find(rootView, R.id.clSelectAddress), (DrawerLayout) rootView, find(rootView, R.id.drawerView),
        find(rootView, R.id.ivHGLogo), find(rootView, R.id.ivDeliveryIcon), find(rootView, R.id.line),
        find(rootView, R.id.headerTop), find(rootView, R.id.headerBottom), find(rootView, R.id.nsvServices),
        find(rootView, R.id.ptrFrameLayout), find(rootView, R.id.rvServiceMenus), find(rootView, R.id.toolbar),
        find(rootView, R.id.tvGreetings), find(rootView, R.id.tvMessage), find(rootView, R.id.tvDeliveryAddress),
        find(rootView, R.id.tvKindlyDeliver), find(rootView, R.id.tvDeliveringTo), find(rootView, R.id.bottomDivider),
        find(rootView, R.id.headerMiddle), find(rootView, R.id.expandableLayout));
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and not attached, and its root must be a DrawerLayout
    // for bind's cast.
    return bind(inflater.inflate(R.layout.serviceshome_activity, null, false));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Only the root's descendants are searched, so the root never matches an id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The resource name is resolved only for this error message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
