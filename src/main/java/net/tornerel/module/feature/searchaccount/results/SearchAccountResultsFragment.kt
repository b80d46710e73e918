/*
 * Shows the merchants that match the current search key as cards in a two-column grid.
 * onViewCreated attaches the fragment to the presenter and searches right away with the
 * broadcaster's current key. It then registers a SearchAccountResultsBinder under the presenter's
 * TAG so that later keys reach the same presenter. The presenter drives the screen through
 * showQuery, showResults, showEmpty and showError. The swipe-refresh layout is disabled for
 * gestures and used only as a loading indicator.
 */
package net.tornerel.module.feature.searchaccount.results

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.SearchAccountResultsBinding
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager
import app.image.ImageLoader
import home.items.MerchantCardItem
import javax.inject.Inject
import ui.holder.ItemHolderBase
import app.merchant2.ImageSize
import app.merchant2.MerchantImages
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.feature.shared.engine.getFormattedOpensAt
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import ui.searchaccount.SearchAccountResultsBinder
import ui.searchaccount.SearchAccountResultsView
import app.view.DebouncedItemClickListener
import ui.SwipeRefreshStyle

class SearchAccountResultsFragment: HGBaseFragment(), SearchAccountResultsView {

    @Inject lateinit var presenter: SearchAccountResultsPresenter
    @Inject lateinit var imageLoader: ImageLoader
    lateinit var adapter: FlexibleAdapter<ItemHolderBase>
    private val binding: SearchAccountResultsBinding by lazy {
        // Inflated lazily and kept for the fragment's life, so a recreated view gets the same
        // tree, RecyclerView included.
        SearchAccountResultsBinding.bind(layoutInflater.inflate(R.layout.searchaccount_fragment_results, null, false)) }

    override fun showResultCount(count: Int) {
        navigator.setColor(count)
    }

    override fun showResults(searchedAccounts: List<Merchant>) {
        // Each Merchant becomes a card with small-size logo and cover URLs and its formatted
        // opening time, and every card shares the injected imageLoader.
        val cards = searchedAccounts.map { MerchantCardItem(it.accountId, MerchantImages.getDisplayName(it), it.isNew, it.isClosed, it.isOpeningSoon, it.isWithinOperatingHours, it.currentOrderingPeriod.getFormattedOpensAt(), it.storeStatus, MerchantImages.getDescription(it), MerchantImages.getLogoUrl(it, ImageSize.Small), MerchantImages.getCoverUrl(it, ImageSize.Small), imageLoader) }
        // Clearing and then inserting at position 0 replaces the whole list rather than adding to
        // it.
        adapter.clear()
        adapter.addItems(0, cards)
        binding.clEmptyState.visibility = View.GONE
    }

    override fun showQuery(message: String) {
        // The message is not displayed; this call only turns on the refresh indicator.
        binding.swipeRefresh.isRefreshing = true
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = FlexibleAdapter<ItemHolderBase>(arrayListOf()).apply {
            // Clicks are debounced, and only a MerchantCardItem at the clicked position is
            // handled; other item types do nothing, and the item's merchantId is passed to
            // showResultCount on the presenter's current view.
            mItemClickListener = DebouncedItemClickListener { _, position ->
                val item = adapter.getItem(position)
                when (item) {
                    is MerchantCardItem -> presenter.view?.showResultCount(item.merchantId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Two cards per row.
        binding.rvAccounts.layoutManager = SmoothScrollGridLayoutManager(requireContext(), 2)

        // The decoration is added only when none exists, because the retained binding keeps its
        // RecyclerView, and without this check a new view would stack another set of 8-unit
        // spacings around each listitem_account.
        if (binding.rvAccounts.itemDecorationCount <= 0) {
            binding.rvAccounts.addItemDecoration(FlexibleItemDecoration(requireContext()).apply {
                addItemViewType(R.layout.listitem_account, 8, 8, 8, 8)
                withEdge(true)
            })
        }

        binding.rvAccounts.adapter = adapter
        presenter.view = this
        // When no key has been broadcast yet, the search runs with an empty string.
        presenter.search(presenter.broadcaster.currentKey ?: "")

        // Keying by TAG means that recreating the view replaces the earlier binder instead of
        // adding a second one.
        presenter.broadcaster.listeners[SearchAccountResultsPresenter.TAG] = SearchAccountResultsBinder(presenter)

        // Disabling the layout blocks pull-to-refresh, while the code can still set isRefreshing.
        binding.swipeRefresh.isEnabled = false
        SwipeRefreshStyle.applyStyle(binding.swipeRefresh)
    }

    override fun showEmpty() {
        // Only the indicator is stopped; the empty-state panel and the list stay as they were.
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showError(key: String) {
        // The searched key is put into the formatted message, the panel is shown, and the list is
        // emptied without animation.
        binding.tvEmptyStateMessage.text = String.format(getString(R.string.searchaccounts_format_emptystate_message), key)
        binding.tvEmptyStateTitle.text = "No Restaurants Found"
        binding.clEmptyState.visibility = View.VISIBLE
        adapter.updateDataSet(arrayListOf(), false)
    }

    companion object
}
