/*
 * Inflates the transactionhistory_listing_fragment layout and checks that each required child view
 * exists before building the binding. The views are a LinearLayout, a PtrClassicFrameLayout
 * pull-to-refresh container, a RecyclerView and two empty-state labels. inflate finds each one
 * with ViewBindings.findChildViewById and throws on the first one missing. The found views go to
 * the constructor, and the getters return the same fields under other names.
 */
package app.renbemex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.tornerel.hungrily.R;

public final class TransactionHistoryBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final LinearLayout emptyView;
    @NonNull public final PtrClassicFrameLayout ptrFrameLayout;
    @NonNull public final RecyclerView recyclerview;
    @NonNull public final AppCompatTextView tvEmptyStateDescription;
    @NonNull public final AppCompatTextView tvEmptyStateTitle;

    public TransactionHistoryBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout constraintLayout,
                                     @NonNull LinearLayout emptyView,
                                     @NonNull PtrClassicFrameLayout ptrFrameLayout,
                                     @NonNull RecyclerView recyclerview,
                                     @NonNull AppCompatTextView tvEmptyStateDescription,
                                     @NonNull AppCompatTextView tvEmptyStateTitle) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ptrFrameLayout = ptrFrameLayout;
        this.recyclerview = recyclerview;
        this.tvEmptyStateDescription = tvEmptyStateDescription;
        this.tvEmptyStateTitle = tvEmptyStateTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated detached, with no parent and not attached, so the caller must place
        // the root into its container.
        View root = inflater.inflate(R.layout.transactionhistory_listing_fragment, null, false);
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        // The same object is later passed both as rootView and as the constraintLayout argument.
        ConstraintLayout constraintLayout = (ConstraintLayout) root;

        // id is reused for every lookup and is set just before each one, so the exception message
        // always names the view that failed to resolve.
        int id = R.id.emptyView;
        // findChildViewById searches the views beneath root for the id and returns null if none
        // has it. The null check just below turns that into an immediate failure.
        LinearLayout emptyView = ViewBindings.findChildViewById(root, id);
        if (emptyView == null) {
            // The message ends with the full resource name in the form package:id/emptyView. The
            // lookups run in a fixed order, so only the first missing view is reported and later
            // ones are never checked.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        id = R.id.ptrFrameLayout;
        PtrClassicFrameLayout ptrFrameLayout = ViewBindings.findChildViewById(root, id);
        if (ptrFrameLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        id = R.id.recyclerview;
        RecyclerView recyclerview = ViewBindings.findChildViewById(root, id);
        if (recyclerview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        id = R.id.tvEmptyStateDescription;
        AppCompatTextView tvEmptyStateDescription = ViewBindings.findChildViewById(root, id);
        if (tvEmptyStateDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        id = R.id.tvEmptyStateTitle;
        AppCompatTextView tvEmptyStateTitle = ViewBindings.findChildViewById(root, id);
        if (tvEmptyStateTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        // The root is reached only after all five lookups succeed, so every argument passed here
        // is non-null.
        return new TransactionHistoryBinding(constraintLayout,
                constraintLayout,
                emptyView,
                ptrFrameLayout,
                recyclerview,
                tvEmptyStateDescription,
                tvEmptyStateTitle);
    }

    // The names the history tab fragments read these views by.
    public PtrClassicFrameLayout getPtrFrame() { return ptrFrameLayout; }
    /**
     * Returns the emptyView LinearLayout.
     */
    public LinearLayout getListContainer() { return emptyView; }
    /**
     * Returns tvEmptyStateTitle.
     */
    public AppCompatTextView getEmptyTitle() { return tvEmptyStateTitle; }
    /**
     * Returns tvEmptyStateDescription.
     */
    public AppCompatTextView getEmptyDescription() { return tvEmptyStateDescription; }
    /**
     * Returns the recyclerview field.
     */
    public RecyclerView getRecyclerView() { return recyclerview; }
    /**
     * Returns rootView, the same ConstraintLayout that getRoot returns.
     */
    public ConstraintLayout getRootLayout() { return rootView; }
}
