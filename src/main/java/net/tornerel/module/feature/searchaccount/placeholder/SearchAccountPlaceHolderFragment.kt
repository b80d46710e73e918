/*
 * Shows the account search's recent searches as a list and hands taps and removals back to its
 * presenter. onCreate builds an empty adapter. onViewCreated wires the RecyclerView, attaches the
 * fragment as the presenter's view and asks it to load. The presenter then answers with
 * showRecentSearches or onRecentSearchesEmpty. Tapping a row submits its text through the
 * presenter's broadcaster, removing a row asks the presenter to delete it, and onDestroyView
 * detaches the fragment so later results are dropped.
 */
package net.tornerel.module.feature.searchaccount.placeholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.SearchAccountPlaceholderBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import ui.holder.ItemHolderBase
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import search.recent.RecentSearchItem
import search.recent.RecentSearchView

class SearchAccountPlaceHolderFragment: HGBaseFragment(), RecentSearchView {

    @Inject lateinit var presenter: SearchAccountPlaceHolderPresenter
    lateinit var adapter: FlexibleAdapter<ItemHolderBase>
    /**
     * Inflated once, with no parent, on first access; because it is lazy, a recreated view reuses
     * the same view tree.
     */
    private val binding: SearchAccountPlaceholderBinding by lazy {
        SearchAccountPlaceholderBinding.bind(layoutInflater.inflate(R.layout.searchaccount_fragment_placeholder, null, false))
    }

    /**
     * Clearing the adapter as well as hiding the container keeps old rows from showing again the
     * next time the container becomes visible.
     */
    override fun onRecentSearchesEmpty() {
        binding.llRecentSearchesContainer.visibility = View.GONE
        adapter.clear()
    }

    /**
     * Each string becomes a RecentSearchItem with its own listener, and passing false replaces the
     * data set without animation.
     */
    override fun showRecentSearches(searches: List<String>) {
        binding.llRecentSearchesContainer.visibility = View.VISIBLE
        adapter.updateDataSet(searches.map { RecentSearchItem(it, object: RecentSearchItem.Listener{
            override fun onSearchSelected(name: String) {
                presenter.broadcaster.submit(name)
            }

            override fun onSearchRemoved(name: String) {
                presenter.onRecentSearchDeleteClicked(name)
            }
        }) }, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter exists before any view does, so the presenter callbacks and onViewCreated
        // always find it initialised.
        adapter = FlexibleAdapter(arrayListOf())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvRecentSearches.layoutManager = LinearLayoutManager(context)
        binding.rvRecentSearches.setHasFixedSize(true)
        binding.rvRecentSearches.adapter = adapter
        // Turning off nested scrolling means the list does not take part in nested scrolling with
        // a scrolling parent.
        ViewCompat.setNestedScrollingEnabled(binding.rvRecentSearches, false)
        // The view must be set before loading, because the presenter sends results through a
        // nullable view and drops them while it is null.
        presenter.view = this
        presenter.loadRecentSearches()
    }
}
