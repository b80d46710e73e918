/*
 * Inflates or wraps the transactionhistory_details_activity layout and keeps typed references to
 * its views: an app bar with a collapsing toolbar, nested ConstraintLayout containers, a row of
 * MaterialButtons arranged by a Flow helper, images, labels, a ProgressBar and a RecyclerView.
 * inflate creates the hierarchy and passes its root to bind. bind resolves every id with
 * findViewById and feeds the results, in order, to the constructor, which stores them as final
 * fields. getRoot returns the outer ConstraintLayout.
 */
package app.renbemex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class CollapsingDetailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppBarLayout appbarLayout;
    @NonNull public final ConstraintLayout constraintLayout;
    @NonNull public final ConstraintLayout detailsInnerContainer;
    @NonNull public final ConstraintLayout detailsOuterContainer;
    @NonNull public final AppCompatTextView labelPrimary;
    @NonNull public final AppCompatTextView labelPrimaryCaption;
    @NonNull public final MaterialButton monthButton;
    @NonNull public final CoordinatorLayout coordinatorlayout;
    @NonNull public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull public final MaterialButton dateButton;
    @NonNull public final MaterialButton yearButton;
    @NonNull public final MaterialButton monthsButton;
    @NonNull public final ShapeableImageView imageview;
    @NonNull public final AppCompatImageView imageview2;
    @NonNull public final Flow btnTopFlow;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView recyclerviewSymptoms;
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatTextView title;
    @NonNull public final AppCompatTextView labelSpecificsPrimary;

    /**
     * bind passes its lookups in exactly this parameter order, so adding, removing or reordering a
     * parameter requires the same change to the findViewById list in bind. monthButton,
     * dateButton, yearButton and monthsButton are all MaterialButton, and several parameters are
     * AppCompatTextView or ConstraintLayout. A mismatch among those compiles without error.
     */
    public CollapsingDetailBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppBarLayout appbarLayout,
                                   @NonNull ConstraintLayout constraintLayout,
                                   @NonNull ConstraintLayout detailsInnerContainer,
                                   @NonNull ConstraintLayout detailsOuterContainer,
                                   @NonNull AppCompatTextView tvDivider,
                                   @NonNull AppCompatTextView labelPrimary,
                                   @NonNull AppCompatTextView labelPrimaryCaption,
                                   @NonNull MaterialButton monthButton,
                                   @NonNull CoordinatorLayout coordinatorlayout,
                                   @NonNull CollapsingToolbarLayout collapsingToolbar,
                                   @NonNull MaterialButton dateButton,
                                   @NonNull MaterialButton yearButton,
                                   @NonNull MaterialButton monthsButton,
                                   @NonNull ShapeableImageView imageview,
                                   @NonNull AppCompatImageView imageview2,
                                   @NonNull Flow btnTopFlow,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull RecyclerView recyclerviewSymptoms,
                                   @NonNull Toolbar toolbar,
                                   @NonNull AppCompatTextView title,
                                   @NonNull AppCompatTextView labelSpecificsPrimary) {
        // Each field takes the parameter of the same name, so a field refers to the view whose id
        // matches that name in bind.
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.constraintLayout = constraintLayout;
        this.detailsInnerContainer = detailsInnerContainer;
        this.detailsOuterContainer = detailsOuterContainer;
        this.labelPrimary = labelPrimary;
        this.labelPrimaryCaption = labelPrimaryCaption;
        this.monthButton = monthButton;
        this.coordinatorlayout = coordinatorlayout;
        this.collapsingToolbar = collapsingToolbar;
        this.dateButton = dateButton;
        this.yearButton = yearButton;
        this.monthsButton = monthsButton;
        this.imageview = imageview;
        this.imageview2 = imageview2;
        this.btnTopFlow = btnTopFlow;
        this.progressBar = progressBar;
        this.recyclerviewSymptoms = recyclerviewSymptoms;
        this.toolbar = toolbar;
        this.title = title;
        this.labelSpecificsPrimary = labelSpecificsPrimary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CollapsingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns a detached hierarchy. The
        // layout_ attributes on the root element are not applied, and the caller must add the root
        // to a window or parent itself.
        return bind(inflater.inflate(net.tornerel.hungrily.R.layout.transactionhistory_details_activity, null, false));
    }

    @NonNull
    public static CollapsingDetailBinding bind(@NonNull View root) {
        // root must be a ConstraintLayout, or the cast throws ClassCastException. Each
        // findViewById result is cast to the type of the constructor parameter in the same
        // position. For example, the view with id imageview must be a ShapeableImageView, and
        // imageview2 only needs to be an AppCompatImageView. A view of another class fails here
        // with ClassCastException. findViewById searches root and all its descendants and returns
        // the first match.
        return new CollapsingDetailBinding((ConstraintLayout) root, root.findViewById(net.tornerel.hungrily.R.id.appbarLayout), root.findViewById(net.tornerel.hungrily.R.id.constraintLayout), root.findViewById(net.tornerel.hungrily.R.id.detailsInnerContainer), root.findViewById(net.tornerel.hungrily.R.id.detailsOuterContainer), root.findViewById(net.tornerel.hungrily.R.id.tvDivider), root.findViewById(net.tornerel.hungrily.R.id.labelPrimary), root.findViewById(net.tornerel.hungrily.R.id.labelPrimaryCaption), root.findViewById(net.tornerel.hungrily.R.id.monthButton), root.findViewById(net.tornerel.hungrily.R.id.coordinatorlayout), root.findViewById(net.tornerel.hungrily.R.id.collapsingToolbar), root.findViewById(net.tornerel.hungrily.R.id.dateButton), root.findViewById(net.tornerel.hungrily.R.id.yearButton), root.findViewById(net.tornerel.hungrily.R.id.monthsButton), root.findViewById(net.tornerel.hungrily.R.id.imageview), root.findViewById(net.tornerel.hungrily.R.id.imageview2), root.findViewById(net.tornerel.hungrily.R.id.btnTopFlow), root.findViewById(net.tornerel.hungrily.R.id.progressBar), root.findViewById(net.tornerel.hungrily.R.id.recyclerviewSymptoms), root.findViewById(net.tornerel.hungrily.R.id.toolbar), root.findViewById(net.tornerel.hungrily.R.id.title), root.findViewById(net.tornerel.hungrily.R.id.labelSpecificsPrimary));
    }
}
