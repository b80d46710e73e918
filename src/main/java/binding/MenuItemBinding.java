/*
 * Binds a menu-item row: bind takes an already-inflated view, looks up each required child by
 * resource id in a fixed order, and builds a MenuItemBinding whose public final fields point at
 * those views. The first id that finds no view ends the lookups and is reported by name in a
 * NullPointerException, so either a complete binding is returned or none is. The root must be a
 * ConstraintLayout, because bind casts it both for the container and for the rootView argument.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.tornerel.hungrily.R;

public final class MenuItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView bannerImage;

    @NonNull
    public final ShapeableImageView disabledOverlay;

    @NonNull
    public final ShapeableImageView logoImage;

    @NonNull
    public final AppCompatImageView newBadge;

    @NonNull
    public final LinearLayout preparationLayout;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView orderingStatusText;

    @NonNull
    public final AppCompatTextView preparationTimeText;

    @NonNull
    public final AppCompatTextView shortDescriptionText;

    public MenuItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView tvCount, @NonNull ShapeableImageView bannerImage,
            @NonNull ShapeableImageView disabledOverlay, @NonNull ShapeableImageView logoImage,
            @NonNull AppCompatImageView newBadge, @NonNull ConstraintLayout container,
            @NonNull LinearLayout preparationLayout, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView orderingStatusText,
            @NonNull AppCompatTextView preparationTimeText,
            @NonNull AppCompatTextView shortDescriptionText) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.disabledOverlay = disabledOverlay;
        this.logoImage = logoImage;
        this.newBadge = newBadge;
        this.preparationLayout = preparationLayout;
        this.nameText = nameText;
        this.orderingStatusText = orderingStatusText;
        this.preparationTimeText = preparationTimeText;
        this.shortDescriptionText = shortDescriptionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each step assigns id before searching, so when a lookup returns null and control breaks out
     * of the labeled block, id still holds the id of the absent view for the message built
     * afterwards. Example: if ivBanner is missing, tvCount was found, id holds R.id.ivBanner, and
     * the lookups from ivDisabledOverlay onward never run.
     */
    @NonNull
    public static MenuItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageView;
            // The view under R.id.imageView is kept in a local named tvCount; it must exist for
            // binding to succeed, though it is passed only to the constructor.
            AppCompatImageView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.ivBanner;
            ShapeableImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.ivDisabledOverlay;
            ShapeableImageView disabledOverlay = ViewBindings.findChildViewById(rootView, id);
            if (disabledOverlay == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.ivNew;
            AppCompatImageView newBadge = ViewBindings.findChildViewById(rootView, id);
            if (newBadge == null) {
                break missingId;
            }

            // The root itself serves as the container instead of being searched for; if the root
            // is not a ConstraintLayout this cast throws ClassCastException before the remaining
            // lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.llPreparationTime;
            LinearLayout preparationLayout = ViewBindings.findChildViewById(rootView, id);
            if (preparationLayout == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvOrderingStatus;
            AppCompatTextView orderingStatusText = ViewBindings.findChildViewById(rootView, id);
            if (orderingStatusText == null) {
                break missingId;
            }

            id = R.id.tvPreparationTime;
            AppCompatTextView preparationTimeText = ViewBindings.findChildViewById(rootView, id);
            if (preparationTimeText == null) {
                break missingId;
            }

            id = R.id.tvShortDescription;
            AppCompatTextView shortDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (shortDescriptionText == null) {
                break missingId;
            }

            // The same root view is passed twice, once as rootView and once as container.
            return new MenuItemBinding((ConstraintLayout) rootView, tvCount, bannerImage,
                     disabledOverlay, logoImage, newBadge, container, preparationLayout,
                     nameText, orderingStatusText, preparationTimeText, shortDescriptionText);
        }
        // Reached only through a break; getResourceName turns the failing id into its
        // package-qualified resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
