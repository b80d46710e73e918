/*
 * Inflates serviceshome_toolbar_profile with no parent and wraps its FrameLayout root and the one
 * ShapeableImageView with id btnProfile. There is no bind method to wrap a view that already
 * exists.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.tornerel.hungrily.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView btnProfile;

  public ImageFrameBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView btnProfile) {
    this.rootView = rootView;
    this.btnProfile = btnProfile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  /**
   * The toolbar's profile picture (serviceshome_toolbar_profile).
   */
  @NonNull
  public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.serviceshome_toolbar_profile, null, false);
    // Only the root's descendants are searched, so the image must be a child of the root; if it is
    // absent, the code throws and names the id.
    ShapeableImageView btnProfile = ViewBindings.findChildViewById(rootView, R.id.btnProfile);
    if (btnProfile == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnProfile)));
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new ImageFrameBinding((FrameLayout) rootView, btnProfile);
  }
}
