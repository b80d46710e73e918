/*
 * Hosts the transaction history screen: a ButtonIndicator of transaction types above four root
 * fragments managed by FragNavController, plus a cart action in the toolbar. onCreate attaches
 * this activity as the presenter's view, then asks the presenter to subscribe its bus, show the
 * cart button and load headers. The TransactionHistoryView methods here let that view drive the
 * screen: they fill the indicator, set up navigation and change cart state. Choosing a type
 * switches to the matching tab and shows or hides the cart. Each cart change stores a flag or
 * count and invalidates the options menu, so onCreateOptionsMenu rebuilds the menu from that
 * state.
 */
package net.tornerel.module.feature.transactionhistory.listing

import android.app.Activity
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.FragNavController
import app.renbemex.ShimmerLoadingBinding
import app.transactionhistory.TransactionHistoryView
import javax.inject.Inject
import logging.Logger2
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.feature.shared.enums.TransactionType
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.module.feature.transactionhistory.listing.catering.CateringFragment
import net.tornerel.module.feature.transactionhistory.listing.delivery.DeliveryFragment
import net.tornerel.module.feature.transactionhistory.listing.table.TableFragment
import net.tornerel.module.feature.transactionhistory.listing.venue.VenueFragment
import net.raquezha.buttonindicator.ButtonIndicator
import app.network.setOnClick
import com.ncapdevi.fragnav.TransitionWrapper
import app.transition.ErrorListener
import app.transition.SharedElementOptions
import com.ncapdevi.fragnav.TransitionListener

class TransactionHistoryActivity : HungrilyActivity(), TransactionHistoryView, FragNavController.RootFragmentListener {

    /**
     * lateinit, so reading it before injection throws UninitializedPropertyAccessException.
     * onCreate uses it right after super.onCreate.
     */
    @Inject lateinit var presenter: TransactionHistoryPresenter

    /**
     * Inflated on first access, which is setContentView in onCreate. Every later use shares that
     * one instance.
     */
    private val binding: ShimmerLoadingBinding by lazy {
        ShimmerLoadingBinding.inflate(layoutInflater)
    }

    /**
     * Shared by every tab switch, with allowOverlap set to true before build.
     */
    private val sharedElementOptions = SharedElementOptions.Builder()
            .apply { allowOverlap = true }
            .build()

    /**
     * Tabs are hosted in the container with ID menuActivityMain. The controller shows nothing
     * until setupNavigation configures and initializes it.
     */
    private val fragNavController = FragNavController(
            supportFragmentManager,
            R.id.menuActivityMain
    )

    /**
     * cartHidden and cartCount are read only by onCreateOptionsMenu. Each setter that changes them
     * also invalidates the menu, so the change becomes visible.
     */
    var cartHidden: Boolean = false
    private var cartCount: Int = 0

    companion object {
        /**
         * The tab that setupNavigation starts on. Index 0 is DeliveryFragment in getRootFragment.
         */
        const val defaultIndex = 0
    }

    /**
     * Must match the indices 0 to 3 that getRootFragment handles and that onSelect switches to.
     */
    override val numberOfRootFragments: Int = 4

    /**
     * Replaces the shimmer with the indicator and labels each type by its name with each word
     * capitalized. It then installs a listener that maps a selected label back to a type.
     */
    override fun showTransactionTypes(transactionTypes: List<TransactionType>) {
        binding.shimmerLayout.visibility = View.GONE
        binding.buttonIndicator.visibility = View.VISIBLE
        binding.buttonIndicator.labels = transactionTypes.map { it.name.capitalizeEachWord() }.toMutableList()
        binding.buttonIndicator.listener = object : ButtonIndicator.OnSelectListener {
            override fun onSelect(label: String, index: Int) {
                binding.buttonIndicator.select(index)
                // Only DELIVERY shows the cart, and the other three types hide it. A type matching
                // no case leaves both tab and cart unchanged. The cart calls go through
                // presenter.view, so they do nothing once that view is null.
                val type = TransactionType.fromName(label)

                when (type) {
                    TransactionType.DELIVERY -> {
                        fragNavController.switchTab(
                                0,
                                sharedElementOptions
                        )

                        presenter.view?.showCart()
                    }

                    TransactionType.TABLE -> {
                        fragNavController.switchTab(
                                1,
                                sharedElementOptions
                        )

                        presenter.view?.hideCart()
                    }

                    TransactionType.VENUE -> {
                        fragNavController.switchTab(
                                2,
                                sharedElementOptions
                        )

                        presenter.view?.hideCart()
                    }

                    TransactionType.CATERING -> {
                        fragNavController.switchTab(
                                3,
                                sharedElementOptions
                        )

                        presenter.view?.hideCart()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The cart setters below only record state. invalidateOptionsMenu makes the toolbar rebuild
     * through onCreateOptionsMenu.
     */
    override fun showCart() {
        cartHidden = false

        invalidateOptionsMenu()
    }

    override fun close() {
        finish()
    }

    /**
     * Opening the cart is delegated to navigator.onBackPressed rather than starting a screen from
     * here.
     */
    override fun openCart() {
        navigator.onBackPressed()
    }

    override fun hideCart() {
        cartHidden = true

        invalidateOptionsMenu()
    }

    override fun setCartCount(count: Int) {
        cartCount = count

        invalidateOptionsMenu()
    }

    /**
     * Swaps the shimmer container for the real one and configures the controller before
     * initialize, because initialize shows the root fragment at defaultIndex.
     */
    override fun setupNavigation() {
        binding.flContainer.visibility = View.VISIBLE
        binding.flContainerShimmer.visibility = View.GONE

        fragNavController.also {
            it.rootFragmentListener = this
            // Root fragments are not all built up front. getRootFragment supplies each one by
            // index.
            it.createEager = false
            // Any navigation error is logged, the result is set to RESULT_CANCELED and every
            // activity in the task is finished.
            it.fragNavLogger = object : ErrorListener {
                override fun onError(message: String, throwable: Throwable) {
                    Logger2.logError(throwable)
                    setResult(Activity.RESULT_CANCELED)
                    finishAffinity()
                }
            }
            it.fragmentHideStrategy = 2
            it.navigationStrategy = TransitionWrapper(object :
                    TransitionListener {})
            it.initialize(defaultIndex, null)
        }
    }

    /**
     * Index 0 is delivery, 1 is table, 2 is venue and 3 is catering, matching the switchTab calls.
     * Any other index throws.
     */
    override fun getRootFragment(index: Int): Fragment {
        return when (index) {
            0 -> {
                DeliveryFragment()
            }
            1 -> {
                TableFragment()
            }
            2 -> {
                VenueFragment()
            }
            3 -> {
                CateringFragment()
            }
            else -> throw IllegalStateException("Illegal index")
        }
    }

    // region life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        presenter.view = this

        // presenter.view is set before these calls, so anything they route through presenter.view
        // reaches this activity.
        presenter.subscribeBus()
        presenter.showCartButton()
        presenter.loadTransactionHeaders()

        // The toolbar shows the up arrow without a title. The arrow arrives as android.R.id.home
        // in onOptionsItemSelected.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)

        // Stores the controller's tab state in the same bundle, after the framework has saved its
        // own.
        fragNavController.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(
                R.menu.transactionhistory_menu,
                menu
        )

        // With the cart shown, exactly one of the two items is visible: the plain cart for a count
        // of 0, or the badge for any positive count.
        if (cartHidden) {
            // Hide cart items
            menu?.findItem(R.id.mCart)?.isVisible = false
            menu?.findItem(R.id.mCartBadge)?.isVisible = false
        } else {
            menu?.findItem(R.id.mCart)?.isVisible = cartCount == 0
            menu?.findItem(R.id.mCartBadge)?.isVisible = cartCount > 0

            // Clicks on a menu item's action view do not reach onOptionsItemSelected. The badge
            // therefore gets its own click handler with the same headersLoaded guard.
            val cartView: View? = menu?.findItem(R.id.mCartBadge)?.actionView
            cartView?.setOnClick {
                if (presenter.headersLoaded) {
                    presenter.view?.openCart()
                }
            }

            if (cartView != null) {
                val tvCartCount: AppCompatTextView? = cartView.findViewById(R.id.tvCartCount)
                // Counts below 1000 show as they are. Larger counts use integer division, so 2500
                // shows "2K+" and 1000 shows "1K+".
                tvCartCount?.text = if (cartCount < 1000) {
                    cartCount.toString()
                } else {
                    "${(cartCount / 1000)}K+"
                }
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.mCart, R.id.mCartBadge -> {
                // A tap is ignored when isDebounced returns true, and nothing opens until the
                // presenter reports headers loaded.
                if (!isDebounced()) {
                    if (presenter.headersLoaded) {
                        presenter.view?.openCart()
                    }
                }
            }
            android.R.id.home -> {
                presenter.view?.close()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        // Cart and home taps are reported as consumed even when the guards skip the action.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // The view is cleared before detachView, so presenter.view no longer points at the
        // destroyed activity.
        presenter.view = null
        presenter.detachView()
    }
    // endregion
}
