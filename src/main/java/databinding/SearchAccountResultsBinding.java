/*
 * Binds the searchaccount_fragment_results layout: a swipe-to-refresh wrapper, the accounts list
 * and an empty-state panel with a title and a message. bind simply creates the binding, and the
 * constructor does all the work. The constructor casts the root and then looks up each child
 * through AddtocartActivityBinding.find, in field order.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;

/**
 * Binding for searchaccount_fragment_results: the merchant cards and the empty state. A missing
 * child throws NullPointerException with its resource name.
 */
public final class SearchAccountResultsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView rvAccounts;
    @NonNull public final ConstraintLayout clEmptyState;
    @NonNull public final AppCompatTextView tvEmptyStateTitle;
    @NonNull public final AppCompatTextView tvEmptyStateMessage;

    /**
     * The cast comes first, so a root that is not a ConstraintLayout fails with ClassCastException
     * before any child is searched for. After that, an error for a missing child concerns the
     * first absent id in field order.
     */
    private SearchAccountResultsBinding(@NonNull View root) {
        this.root = (ConstraintLayout) root;
        swipeRefresh = AddtocartActivityBinding.find(root, R.id.swipeRefresh);
        rvAccounts = AddtocartActivityBinding.find(root, R.id.rvAccounts);
        clEmptyState = AddtocartActivityBinding.find(root, R.id.clEmptyState);
        tvEmptyStateTitle = AddtocartActivityBinding.find(root, R.id.tvEmptyStateTitle);
        tvEmptyStateMessage = AddtocartActivityBinding.find(root, R.id.tvEmptyStateMessage);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Only wraps the private constructor; every lookup and failure happens inside it.
     */
    @NonNull
    public static SearchAccountResultsBinding bind(@NonNull View root) {
        return new SearchAccountResultsBinding(root);
    }
}
