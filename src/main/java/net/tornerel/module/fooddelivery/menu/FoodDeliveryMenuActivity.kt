/*
 * Runs the food delivery menu screen for one merchant account: it reads the account id and cart
 * flag from the launch intent, hands them to an injected presenter, and then acts as that
 * presenter's view. Products appear in a two-column grid fed by a FlexibleAdapter with endless
 * scrolling, and category tabs filter what the presenter loads next. Toolbar cart icons, the cart
 * count badge, the slide-in subtotal button and a store-hours dialog all change in response to
 * presenter callbacks. The presenter's fields and view must be set before setup runs, and the view
 * is cleared in onDestroy.
 */
package net.tornerel.module.fooddelivery.menu

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator

import databinding.FoodDeliveryMenuActivityBinding

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager

import menu.CartAnimationRunnable
import menu.MenuOption
import menu.MenuSpanSizeLookup
import menu.MenuTab
import menu.MenuTabListener
import menu.MenuTransitionListener
import menu.MenuView
import menu.ToolbarIcons

import javax.inject.Inject

import app.image.ImageLoader
import app.network.logMessage
import app.network.setOnClick
import app.network.visible
import app.product.ProductAdapterItem
import app.product.ProductItem
import app.product.ProductItemMapper
import app.view.DebouncedItemClickListener
import app.view.ImageLoaderHelper

import addtocart.AppBarOffsetListener

import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt
import net.tornerel.hungrily.feature.shared.widgets.ProgressItem
import net.tornerel.module.fooddelivery.deliverystorehours.DeliveryStoreHoursMessageDialog

import logging.Logger

import app.helper.TranslationAnimator

import ui.holder.ItemHolderBase

import viewutil.showDialog

/**
 * Screen that fills a collapsing header, category tabs and a product grid from presenter callbacks
 * and passes clicks back to the presenter.
 */
class FoodDeliveryMenuActivity: HungrilyActivity(), MenuView {
    companion object {
        /**
         * Builds the launch intent; the "account_id" and "from_cart" keys must match the ones read
         * back in onCreate and hideCart.
         */
        fun createIntent(
            context: Context,
            accountId: Int,
            fromCart: Boolean
        ): Intent {
            val intent = Intent(context, FoodDeliveryMenuActivity::class.java)
            intent.putExtra("account_id", accountId)
            intent.putExtra("from_cart", fromCart)
            return intent
        }
    }

    @Inject
    lateinit var presenter: FoodDeliveryMenuPresenter
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Assigned only in onCreateOptionsMenu, so showMenu can run before the menu exists; the
     * lateinit access error that causes is caught there.
     */
    lateinit var menu: Menu
    var cartItem: MenuItem? = null
    var cartBadgeItem: MenuItem? = null
    var searchItem: MenuItem? = null
    /**
     * Last count from showCartCount; zero shows the plain cart icon and any positive value shows
     * the badge.
     */
    var cartCount: Int = 0
    var menuIcons: ToolbarIcons = ToolbarIcons.WhiteIcons()

    /**
     * Lazy so the adapter is created on first use in onCreate; DiffUtil animation lets
     * updateDataSet animate changed rows.
     */
    val adapter by lazy {
        FlexibleAdapter<ItemHolderBase>(emptyList()).apply {
            setAnimateChangesWithDiffUtil(true)
        }
    }

    /**
     * Inflated without a parent and bound once; setContentView in onCreate must use this same root
     * view.
     */
    val binding by lazy {
        val view = layoutInflater.inflate(R.layout.fooddelivery_menu_activity, null, false)
        FoodDeliveryMenuActivityBinding.bind(view)
    }

    /**
     * Sent with every load-more request from setupAdapter; it starts as AllTab.
     */
    var selectedCategory: MenuTab = MenuTab.AllTab
    /**
     * Start and end values for sliding the cart button up into view, from 200dp below to 0; at a
     * density of 2.0 this is 400px to 0px.
     */
    val translateToPosition by lazy {
        floatArrayOf(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                200f,
                resources.displayMetrics
            ),
            0f
        )
    }

    /**
     * Reverse of translateToPosition: slides the cart button from 0 down to 200dp when
     * navigateBack hides it.
     */
    val translateToThisPosition by lazy {
        floatArrayOf(
            0f,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                200f,
                resources.displayMetrics
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView (binding.root)

        // Bundle.getInt returns 0 when the key is missing, so a launch without createIntent fails
        // the check below.
        presenter.accountId = intent!!.extras!!.getInt("account_id")
        presenter.fromCart = intent!!.extras!!.getBoolean("from_cart")
        // The presenter must have its account, cart flag and view before setupFoodDeliveryMenu
        // runs, because that call reports back through this view.
        presenter.view = this

        // Throws IllegalStateException for ids below 1; for example a missing extra gives 0 and
        // stops the screen here.
        check(presenter.accountId >= 1) {
            "Please set account id"
        }

        presenter.setupFoodDeliveryMenu()

        presenter.registerEventBus()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.rvProducts.itemAnimator = DefaultItemAnimator()
        // Two spans per row; MenuSpanSizeLookup decides how many spans each item takes.
        binding.rvProducts.layoutManager = SmoothScrollGridLayoutManager(this, 2).apply {
            spanSizeLookup = MenuSpanSizeLookup(this@FoodDeliveryMenuActivity)
        }
        // Only ProductAdapterItem rows report clicks; positions holding other item types, such as
        // the endless progress row, are ignored.
        adapter.mItemClickListener = DebouncedItemClickListener { _, position ->
            val item = adapter.getItem(position)
            if (item is ProductAdapterItem) {
                presenter.onProductClicked(item.productId, item.holder.productImage, item.thumbnail)
            }
        }

        binding.rvProducts.adapter = adapter
        binding.rvProducts.setHasFixedSize(true)
        // Arms endless scrolling only after the adapter is attached to the RecyclerView.
        setupAdapter()

        binding.tabCategories.addOnTabSelectedListener(MenuTabListener(this))

        // Text sizes for the expanded and collapsed header, passed to MenuTransitionListener so it
        // can move between them.
        val defaultTextSize = resources.getDimension(R.dimen.dimen_expanded_text_size)
        val collapseTextSize = resources.getDimension(R.dimen.dimen_collapsed_text_size)

        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        binding.collapsibleToolbar.setTransitionListener(MenuTransitionListener(this, defaultTextSize, collapseTextSize))

        binding.llServiceTimeAlert.setOnClick {
            presenter.onRestoOperationLabelAlertClicked()
        }

        binding.btnCart.setOnClick {
            presenter.updateEmptyState()
        }

        binding.ivCardBackground.setOnClick {
            presenter.showMerchantInfo()
        }

        binding.tvAccountName.setOnClick {
            presenter.showMerchantInfo()
        }
    }

    /**
     * Keeps the inflated menu so showMenu can find the cart, badge and search items, then applies
     * the current count right away.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.fooddelivery_content_menu, menu)
        this.menu = menu!!
        showMenu()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Clearing the view first means presenter callbacks after this point reach no destroyed
     * activity.
     */
    override fun onDestroy() {
        presenter.view = null
        presenter.unregisterEventBus()
        super.onDestroy()
    }

    /**
     * Handled ids return true; any other id falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home goes through the view's refreshMenu, which finishes this activity.
            android.R.id.home -> presenter.view?.refreshMenu()

            R.id.mSearch -> {
                if (!isDebounced()) {
                    presenter.view?.hideCart()
                }
            }

            R.id.mCartBadge, R.id.mCart -> {
                if (!isDebounced()) {
                    presenter.updateEmptyState()
                }
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

        return true
    }

    override fun onResume() {
        // A set loading flag means setup has to run again; clearing it first keeps the next resume
        // from repeating it.
        if (presenter.isLoading) {
            presenter.isLoading = false
            presenter.setupFoodDeliveryMenu()
        }

        presenter.showCart()

        super.onResume()
    }

    /**
     * Loads the given string as an image into the account logo at 128 by 128, with the restaurant
     * placeholder drawable.
     */
    override fun showMessage(message: String) {
        ImageLoaderHelper.loadImage(
            imageLoader,
            binding.civAccountLogo,
            message,
            R.drawable.ic_restaurant_logo_placeholder,
            128,
            128
        )
    }

    override fun showTitle(prepTimeAndQuote: String) {
        binding.tvAccountDescription.text = prepTimeAndQuote
    }

    override fun showMerchantName(businessName: String) {
        binding.tvAccountName.text = businessName
    }

    /**
     * Loads the given string as an image into the account banner, with the banner placeholder
     * drawable.
     */
    override fun showErrorMessage(message: String) {
        ImageLoaderHelper.loadImageWithPlaceholder(
            imageLoader,
            binding.ivAccountBanner,
            message,
            R.drawable.account_banner_placeholder
        )
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showContent() {
        binding.shimmerLoadingView.visibility = View.GONE
    }

    override fun clearItems() {
        adapter.clear()
    }

    /**
     * Finishes any pending load-more with no items and removes the progress item, then installs a
     * new endless listener, so calling it again resets endless scrolling.
     */
    fun setupAdapter() {
        adapter.onLoadMoreComplete(ArrayList(), 0)
        adapter.setEndlessProgressItem(null)

        adapter.setEndlessScrollListener(object : FlexibleAdapter.EndlessScrollListener {
            override fun onLoadMore(lastPosition: Int, currentPage: Int) {
                // Pages by the current selectedCategory and the last adapter position; the page
                // number from the adapter is not passed on.
                presenter.onLoadMore(selectedCategory, lastPosition)
            }

            override fun noMoreLoad(newItemsSize: Int) {
                logMessage("noMoreLoad: $newItemsSize")
            }
        }, ProgressItem())

        // Asks for more when the user scrolls within 5 items of the end of the list.
        adapter.setEndlessScrollThreshold(5)
    }

    /**
     * Rebuilds the tab strip and selects the tab that matches selectedTab; CategoryTab entries are
     * compared by name, not by identity.
     */
    override fun showTabs(categories: List<MenuTab>, selectedTab: MenuTab) {
        categories.forEach { category ->
            if (category == MenuTab.NoneTab) {
                // The favourites tab has an icon and tag -1 and is always inserted at index 0,
                // wherever it appears in the list.
                val tab = binding.tabCategories
                    .newTab()
                    .setTag(-1)
                    .setIcon(ContextCompat.getDrawable(this, R.drawable.ic_heart_category_24dp))

                if (category == selectedTab) {
                    binding.tabCategories.addTab(tab, 0, true)
                } else {
                    binding.tabCategories.addTab(tab, 0)
                }
            } else if (category == MenuTab.AllTab){
                if (category == selectedTab) {
                    binding.tabCategories.addTab(
                        binding.tabCategories
                            .newTab()
                            .setText("ALL ITEMS")
                            .setTag(0),
                        true
                    )
                } else {
                    binding.tabCategories.addTab(
                        binding.tabCategories
                            .newTab()
                            .setText("ALL ITEMS")
                            .setTag(0)
                    )
                }
            } else {
                if (category is MenuTab.CategoryTab) {
                    // When the selected tab is not a CategoryTab, the name is empty and the id is
                    // 1, so no named category matches.
                    val categoryName = if (selectedTab is MenuTab.CategoryTab) {
                        selectedTab.name
                    } else {
                        ""
                    }

                    val categoryId = if (selectedTab is MenuTab.CategoryTab) {
                        selectedTab.position
                    } else {
                        1
                    }

                    // Example: with selectedTab CategoryTab("Drinks", 3), the "Drinks" tab is
                    // added selected with tag 3, and every other category keeps its own position
                    // as its tag.
                    if (category.name == categoryName) {
                        binding.tabCategories.addTab(
                            binding.tabCategories
                                .newTab()
                                .setText(categoryName)
                                .setTag(categoryId),
                            true
                        )
                    } else {
                        if (category.name != categoryName) {
                            binding.tabCategories.addTab(
                                binding.tabCategories
                                    .newTab()
                                    .setText(category.name)
                                    .setTag(category.position)
                            )
                        }
                    }
                }
            }
        }

        // Scrolls the tab strip so the tab just selected is visible.
        binding.tabCategories.setScrollPosition(binding.tabCategories.selectedTabPosition, 0f, false)
    }

    /**
     * Same layout as showTabs, but the AllTab entry is always the one selected.
     */
    override fun showCategories(categories: List<MenuTab>) {
        categories.forEach { category ->
            if (category == MenuTab.NoneTab) {
                val tab = binding.tabCategories
                    .newTab()
                    .setTag(-1)
                    .setIcon(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_heart_category_24dp
                        )
                    )

                binding.tabCategories.addTab(
                    tab,
                    0
                )
            } else if (category == MenuTab.AllTab){
                binding.tabCategories.addTab(
                    binding.tabCategories.newTab()
                        .setText("ALL ITEMS")
                        .setTag(0),
                    true
                )
            } else {
                if (category is MenuTab.CategoryTab) {
                    binding.tabCategories.addTab(
                        binding.tabCategories
                            .newTab()
                            .setText(category.name)
                            .setTag(category.position)
                    )
                }
            }
        }

        binding.tabCategories.setScrollPosition(binding.tabCategories.selectedTabPosition, 0f, false)
    }

    /**
     * Drops the tab at index 0 and selects whichever tab then moves into first place.
     */
    override fun showEmptyState() {
        binding.tabCategories.removeTabAt(0)
        val firstTab = binding.tabCategories.getTabAt(0)
        binding.tabCategories.selectTab(firstTab)
    }

    override fun hideContent() {
        binding.tabCategories.removeAllTabs()
    }

    override fun hideCart() {
        navigator.onRemove(intent!!.extras!!.getInt("account_id"))
    }

    override fun openCart() {
        navigator.onStart()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showCart() {
        adapter.notifyDataSetChanged()
    }

    override fun showCartCount(cartCount: Int) {
        this.cartCount = cartCount
        showMenu()
    }

    /**
     * Maps the product to an adapter item, looks up that item's global position in the adapter and
     * removes the row at that position.
     */
    override fun addToCart(productItem: ProductItem) {
        val position = adapter.getGlobalPositionOf(with(ProductItemMapper) { productItem.toAdapterItem(imageLoader, null) })
        adapter.removeItem(position)
    }

    @SuppressLint("SetTextI18n")
    override fun updateTabItems(category: MenuTab, items: List<ProductItem>) {
        if (items.isEmpty()) {
            // Example: CategoryTab named "hot drinks" gives "There are no available food items for
            // " plus the name run through capitalizeEachWord; any other tab gives the sentence
            // with no suffix.
            val categoryText = if (category is MenuTab.CategoryTab)
                " for ${category.name.capitalizeEachWord()}"
            else
                ""

            val message = "There are no available food items$categoryText."

            binding.tvEmptyMessage.text = message
        } else {
            val mapItems = ProductItemMapper.mapToItems(items, imageLoader)
            adapter.updateDataSet(mapItems, false)
        }

        // Runs in both branches so endless scrolling is armed again after the tab's items change.
        setupAdapter()
    }

    override fun selectTab(category: MenuTab) {
        // Only makes the progress bar visible; hideProgress hides it again.
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun refreshMenu() {
        finish()
    }

    override fun showTabTitle(id: Int, title: String) {
        navigator.showSnackbar(id, title)
    }

    override fun showItems(items: List<ProductItem>) {
        // Appends a loaded page; 1000 is the delay argument for completing the load-more.
        adapter.onLoadMoreComplete(
            ProductItemMapper.mapToItems(items, imageLoader),
            1000
        )
    }

    override fun showItemDetail(item: ProductItem) {
        adapter.addItem(with(ProductItemMapper) { item.toAdapterItem(imageLoader, null) })
    }

    /**
     * Shows the subtotal on the cart button and slides it up only if it is not already at rest
     * (translationY 0), so repeated calls do not replay the slide.
     */
    override fun showTotal(amount: Double) {
        binding.btnCart.visible()
        binding.btnCart.text =
            getString(R.string.fooddelivery_menu_gotocart_subtotal, CurrencyFormatExt.currencyFormat(amount))

        if (binding.btnCart.translationY != 0f) {
            TranslationAnimator.animateTranslationY(binding.btnCart, *translateToPosition)
        }

        binding.btnCart.post(CartAnimationRunnable(this, 0))
    }

    /**
     * Any exception here, including the lateinit menu not yet being set, is logged rather than
     * thrown.
     */
    fun showMenu() {
        try {
            cartItem = menu.findItem(R.id.mCart)
            cartBadgeItem = menu.findItem(R.id.mCartBadge)
            searchItem = menu.findItem(R.id.mSearch)

            applyMenuIcons(menuIcons)

            // Exactly one of the two cart items is visible: the plain one at count 0, the badge
            // for counts above 0.
            cartItem?.isVisible = cartCount == 0
            cartBadgeItem?.isVisible = cartCount > 0

            val actionView = cartBadgeItem?.actionView

            // The badge uses a custom action view, so it needs its own click handler to reach the
            // presenter.
            actionView?.setOnClick {
                presenter.updateEmptyState()
            }

            val tvCartCount = actionView?.findViewById<AppCompatTextView>(R.id.tvCartCount)

            // Counts under 1000 are shown as they are; larger counts use integer thousands, for
            // example 999 shows "999", 1500 shows "1K+" and 2999 shows "2K+".
            tvCartCount?.text =
                if (cartCount < 1000)
                    cartCount.toString()
                else
                    "${cartCount/1000}K+"

        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Items still null, because the menu has not been found yet, are skipped.
     */
    fun applyMenuIcons(icons: ToolbarIcons) {
        searchItem?.setIcon(icons.iconRes)
        cartItem?.setIcon(icons.cartIconRes)
    }

    override fun setCartBadge(cartCount: Int) {
        navigator.onError(cartCount)
    }

    override fun showOperationDetails(
        operationDetails: MerchantOperationDetails,
        onOKClicked: () -> Unit
    ) {
        val dialog = DeliveryStoreHoursMessageDialog()

        dialog.title = operationDetails.title
        // Back presses and outside touches do not dismiss the dialog, so its confirm button is the
        // way out.
        dialog.isCancelable = false
        dialog.message = operationDetails.message
        dialog.confirmText = getString(android.R.string.ok)
        dialog.confirmListener = {
            onOKClicked()
        }

        // Any delivery value other than Closed is read as DeliveryHours; null hours become an
        // empty string.
        if (operationDetails.delivery !is MerchantOperationDetails.Operation.Closed) {
            dialog.deliveryDays = (operationDetails.delivery as MerchantOperationDetails.Operation.DeliveryHours).daysOpen
            dialog.deliveryTime = (operationDetails.delivery as MerchantOperationDetails.Operation.DeliveryHours).hours ?: ""
        }

        // Any dine-in value other than Closed is read as DineInHours, with null hours shown as
        // empty.
        if (operationDetails.dineIn !is MerchantOperationDetails.Operation.Closed) {
            dialog.dineInDays = (operationDetails.dineIn as MerchantOperationDetails.Operation.DineInHours).daysOpen
            dialog.dineInTime = (operationDetails.dineIn as MerchantOperationDetails.Operation.DineInHours).hours ?: ""
        }

        dialog.showDialog(supportFragmentManager, "delivery_store_hours_message")
    }

    override fun showOptionsDialog(merchantOperationLabel: MenuOption) {
        // A label option shows the service-time alert bar with that text; NoneOption hides it.
        when (merchantOperationLabel) {
            is MenuOption.LabelOption -> {
                binding.llServiceTimeAlert.visibility = View.VISIBLE
                binding.tvServiceTimeAlert.text = merchantOperationLabel.label
            }

            MenuOption.NoneOption -> {
                binding.llServiceTimeAlert.visibility = View.GONE
            }
        }
    }

    /**
     * Same first two steps as setupAdapter, but without installing a listener, so no further pages
     * load until setupAdapter runs again.
     */
    override fun dismissLoading() {
        adapter.onLoadMoreComplete(ArrayList(), 0)
        adapter.setEndlessProgressItem(null)
    }

    override fun navigateBack() {
        // Slides the cart button 200dp down out of view, the reverse of the slide in showTotal.
        TranslationAnimator.animateTranslationY(binding.btnCart, *translateToThisPosition)
        binding.btnCart.post(CartAnimationRunnable(this, 1))
    }

}
