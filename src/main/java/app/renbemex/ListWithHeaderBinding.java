/*
 * Holds final references to a list screen with a header: a ConstraintLayout root, a
 * ShapeableImageView icon, an AppCompatImageView drawn over it, a RecyclerView and two text
 * labels. The caller passes in views it has already located, and getRoot returns the root for
 * ViewBinding users.
 */
package app.renbemex;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ListWithHeaderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ShapeableImageView iconImage;
    @NonNull public final AppCompatImageView overlappingImage;
    @NonNull public final RecyclerView recyclerview;
    @NonNull public final AppCompatTextView primaryLabel;
    @NonNull public final AppCompatTextView secondaryLabel;

    /**
     * primaryLabel, labelRelativeDistance and secondaryLabel are all AppCompatTextView, so only
     * their position decides which view lands in which field. iconBorder is typed as a plain View,
     * so any view class is accepted there.
     */
    public ListWithHeaderBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ShapeableImageView iconImage,
                                 @NonNull AppCompatImageView overlappingImage,
                                 @NonNull RecyclerView recyclerview,
                                 @NonNull AppCompatTextView primaryLabel,
                                 @NonNull AppCompatTextView labelRelativeDistance,
                                 @NonNull AppCompatTextView secondaryLabel,
                                 @NonNull View iconBorder) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.overlappingImage = overlappingImage;
        this.recyclerview = recyclerview;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
