/*
 * Shows an account's recent searches in a list, with the header visible only when there are
 * entries, and lets each entry be searched again or removed. onCreate makes an empty adapter and
 * gives the presenter the account id from the arguments. onViewCreated wires the list, attaches
 * this fragment as the presenter's view and starts loading. The presenter answers through
 * showRecentSearches or showEmptyState, and onDestroyView detaches it.
 */
package net.tornerel.module.feature.searchproduct.placeholder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ScrollListBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import ui.holder.ItemHolderBase
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import app.recentsearch.RecentSearchItem
import app.recentsearch.RecentSearchView

class SearchProductPlaceHolderFragment : HGBaseFragment(), RecentSearchView {

    @Inject lateinit var presenter: SearchProductPlaceHolderPresenter

    companion object

    /**
     * Inflated once, on first access, with no parent, so every onCreateView call returns the same
     * root view.
     */
    val binding by lazy {
        ScrollListBinding.bind(layoutInflater.inflate(R.layout.searchproduct_fragment_placeholder, null, false))
    }

    lateinit var adapter: FlexibleAdapter<ItemHolderBase>

    override fun showEmptyState() {
        binding.headerLayout.visibility = View.GONE
        adapter.clear()
    }

    override fun showRecentSearches(searches: List<String>) {
        binding.headerLayout.visibility = View.VISIBLE
        // Each name becomes an item whose clicks go back to the presenter, and false turns off
        // update animation.
        adapter.updateDataSet(searches.map { RecentSearchItem(it, object : RecentSearchItem.RecentSearchListener {
            override fun onSearchClick(name: String) = presenter.search(name)
            override fun onRemoveClick(name: String) = presenter.onRecentSearchDeleteClicked(name)
        }) }, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = FlexibleAdapter(mutableListOf())
        // requireArguments throws if the fragment has no arguments, and a missing key yields 0.
        presenter.accountId = requireArguments().getInt("key_account_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.scrollRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)
        // Attached before loading so that the result has a view to reach.
        presenter.view = this
        presenter.loadRecentSearches()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }
}
