/*
 * Wraps a root view of the searchaccount_fragment_placeholder layout. It holds the recent-search
 * container and its list, both found by findViewById when bind runs. Nothing checks the results,
 * so a field holds whatever the lookup returned for its id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;

/**
 * Holds the views of searchaccount_fragment_placeholder: the recent searches and their container.
 */
public final class SearchAccountPlaceholderBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout llRecentSearchesContainer;

    @NonNull
    public final RecyclerView rvRecentSearches;

    /**
     * Private; bind is the only way to build an instance.
     */
    private SearchAccountPlaceholderBinding(@NonNull View rootView,
            @NonNull LinearLayout llRecentSearchesContainer, @NonNull RecyclerView rvRecentSearches) {
        this.rootView = rootView;
        this.llRecentSearchesContainer = llRecentSearchesContainer;
        this.rvRecentSearches = rvRecentSearches;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bind methods, this one accepts any View type as the root, because no cast
     * is applied. A lookup can also match the root itself, since findViewById includes the view it
     * is called on.
     */
    @NonNull
    public static SearchAccountPlaceholderBinding bind(@NonNull View rootView) {
        return new SearchAccountPlaceholderBinding(rootView,
                rootView.findViewById(R.id.llRecentSearchesContainer),
                rootView.findViewById(R.id.rvRecentSearches));
    }
}
