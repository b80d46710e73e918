/*
 * Displays a store's product search results as a two-column grid and passes user and scroll events
 * to an injected presenter. onCreate builds the adapter and sets the presenter's storeId.
 * onViewCreated wires the list and endless scrolling, attaches this fragment as the presenter's
 * view, registers cart and broadcast listeners under the presenter's TAG, then starts a search.
 * The presenter then calls back into the View methods to replace, append, clear or show an empty
 * state. The binding is inflated once and reused for the fragment's lifetime.
 */
package net.tornerel.module.feature.searchproduct.results

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import databinding.SearchAccountResultsBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager
import app.image.ImageLoader
import ui.holder.ItemHolderBase
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.services.HGCartService
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import net.tornerel.hungrily.feature.shared.widgets.ProgressItem
import app.product.ProductAdapterItem
import app.product.ProductItem
import app.product.ProductItemMapper
import searchresults.BroadcastListener
import searchresults.CartObserver
import searchresults.LoadMoreListener
import searchresults.SearchProductResultsContract
import searchresults.SpanSizeLookup
import app.view.DebouncedItemClickListener
import ui.SwipeRefreshStyle

class SearchProductResultsFragment : HGBaseFragment(), SearchProductResultsContract.View {

    lateinit var adapter : FlexibleAdapter<ItemHolderBase>

    @Inject
    lateinit var presenter : SearchProductResultsPresenter

    @Inject
    lateinit var imageLoader : ImageLoader

    /**
     * Inflated on first access with no parent, then kept, so onCreateView returns the same root
     * every time.
     */
    val binding : SearchAccountResultsBinding  by lazy {
        SearchAccountResultsBinding.bind(layoutInflater.inflate(R.layout.searchaccount_fragment_results, null))
    }

    override fun showMessage(messageRes: Int) {
        navigator.showSnackbar(messageRes)
    }

    override fun setProductItems(items: List<ProductItem>) {
        // updateDataSet swaps the whole list without animation, and the empty state is hidden once
        // results exist.
        adapter.updateDataSet(ProductItemMapper.mapToItems(items, imageLoader), false)
        binding.clEmptyState.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    override fun close() {
        requireActivity().finish()
    }

    override fun showLoading(message: String) {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun updateProducts(productItems: List<ProductItem>) {
        // Appends a further page after a load-more and ends that load, passing a 1000 ms delay.
        adapter.onLoadMoreComplete(ProductItemMapper.mapToItems(productItems, imageLoader), 1000L)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before any view exists, so the adapter outlives view recreation and onViewCreated
        // only attaches it.
        adapter = FlexibleAdapter<ItemHolderBase>(arrayListOf()).apply {
            mItemClickListener = DebouncedItemClickListener { view, itemId ->
                val item = getItem(itemId) as ProductAdapterItem
                presenter.view?.showMessage(item.productId)
            }
        }

        // requireArguments throws if the fragment has no arguments, and getInt yields 0 if the key
        // is absent.
        presenter.storeId = requireArguments().getInt("key_account_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the view assignment in onViewCreated, so the presenter drops this fragment
        // once its view is gone.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            rvAccounts.setItemAnimator(DefaultItemAnimator())
            // SpanSizeLookup gets the fragment and decides, for each position, how many of the 2
            // columns an item spans.
            rvAccounts.layoutManager = SmoothScrollGridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = SpanSizeLookup(this@SearchProductResultsFragment)
            }
            rvAccounts.setHasFixedSize(true)
            rvAccounts.adapter = adapter

            // Same call as in clearProducts: reports a finished load with no items and no delay
            // before endless scrolling is configured.
            adapter.onLoadMoreComplete(arrayListOf(), 0)

            adapter.apply {
                setEndlessProgressItem(null)

                // This item represents the progress bottom indicator when load more
                // and also will be check if load more is active.
                adapter.setEndlessScrollListener(
                    LoadMoreListener(this@SearchProductResultsFragment),
                    ProgressItem())
                // LoadMoreListener fires once scrolling comes within 2 items of the end.
                setEndlessScrollThreshold(2)
            }

            presenter.apply {
                this.view = this@SearchProductResultsFragment

                // The cast to HGCartService is what gives access to cartObserverHandler.
                with(cartService as HGCartService) {
                    this.cartObserverHandler.addListener(SearchProductResultsPresenter.TAG,
                        CartObserver(this@apply))
                }

                // Runs after the view is attached, so result callbacks reach this fragment. A null
                // topic becomes an empty search string.
                search(broadcaster.topic ?: "")
                with(broadcaster) {
                    // Map assignment replaces any earlier listener stored under the same TAG.
                    this.listeners[SearchProductResultsPresenter.TAG] =
                        BroadcastListener(this@apply)
                }
            }

            // Swipe gestures are off, so the widget serves only as the spinner for showLoading and
            // hideLoading.
            binding.swipeRefresh.isEnabled = false
            SwipeRefreshStyle.applyStyle(binding.swipeRefresh)
        }
    }

    override fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showEmptyState(key: String) {
        binding.apply {
            tvEmptyStateMessage.text = String.format(getString(R.string.searchaccounts_format_emptystate_message), key)
            tvEmptyStateTitle.text = "No Items Found"
            clEmptyState.visibility = View.VISIBLE
            // Empties the list so the empty state is not shown over stale results.
            adapter.updateDataSet(arrayListOf(), false)
        }
    }

    override fun clearProducts() {
        adapter.onLoadMoreComplete(arrayListOf(), 0)
        // A null progress item turns endless loading off until it is set again.
        adapter.setEndlessProgressItem(null)
    }

}
