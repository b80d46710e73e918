/*
 * Drives the food delivery home screen as the view half of a presenter. The presenter pushes data
 * through the FoodDeliveryHomeView callbacks, and this class turns it into scrollable headers,
 * merchant sections and footers in one FlexibleAdapter grid, plus toolbar, address header and
 * order bar updates. onCreate wires the toolbar, refresh and click handlers, then attaches itself
 * as presenter.view, subscribes the presenter to the event bus and calls presenter.setup();
 * onDestroy undoes the attachment and subscription. Many handlers call through presenter.view, so
 * they do nothing once the view is detached. The toolbar menu and cart view are captured in a
 * posted runnable, so cart badge updates made before that runnable are caught and logged.
 */
package net.tornerel.module.fooddelivery.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.skydoves.balloon.balloon
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager
import app.merchant.FoodDeliveryHomeView
import app.merchant.FoodDeliverySpanSizeLookup
import app.merchant.FoodDeliveryScrollListener
import app.merchant.BalloonFactory
import app.merchant.FoodDeliveryHomeTask
import databinding.FoodDeliveryHomeBinding
import app.merchant2.CompanyInfo
import app.merchant2.Classification
import app.network.gone
import app.network.visible
import app.network.dpToPx
import app.network.setOnClick
import spans.color as highlight
import spans.toColoredSpan as styled
import viewutil.launch
import viewutil.launch as launchSafely
import app.navigation2.AddressPickerLauncher as AddAddressArguments
import app.navigation2.SelectLocationLauncher as LocationArguments
import app.ui.layout2.ToolbarViews
import homeheader.ToolbarOffsetListener
import app.ui.layout2.AddressState
import animation.ViewAnimator
import ui.holder.ItemHolderBase
import app.image.ImageLoader
import app.view.DebouncedItemClickListener
import app.view.ImageLoaderHelper
import app.view.KeyboardUtils
import ui.SwipeRefreshStyle
import address2.Address as Address2
import address4.City
import address4.Province
import app.ui.GridSpacingDecoration
import app.ui.dialog.AlertDialogFragment
import app.errors.ScopeHolder
import home.items.CarouselFlexiItem
import home.items.ClassificationFlexiHeader
import home.items.ComingSoonAccountFlexiItem
import home.items.HeaderEndLineFlexiItem
import home.items.MerchantAccountItem
import home.items.RecommendMerchantItem
import ui.home.ads.HomeAdsSectionItem
import ui.home.ads.NewMerchantFlexiItem
import ui.home.ads.AdThumbnailFlexiItem
import ui.home.ads.SponsoredAdFlexiItem
import app.carousel.CarouselItem as AdItem
import app.overlay.request.UnitValue
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.feature.shared.engine.AddressExt
import net.tornerel.hungrily.feature.shared.enums.TransactionType
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.navigation.commands.AuthenticateNavCommand
import net.tornerel.hungrily.feature.shared.sheets.address.AddressBottomSheet
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog
import net.tornerel.module.fooddelivery.sticker.StickerBottomSheetDialog
import javax.inject.Inject
import kotlin.UninitializedPropertyAccessException
import logging.Logger
import g6.DimensionUtils

class FoodDeliveryHomeActivity : HungrilyActivity(), FoodDeliveryHomeView {

    val viewModel = balloon<BalloonFactory>()

    @Inject
    lateinit var presenter: FoodDeliveryHomePresenter

    /**
     * Replaced by setupRecyclerView, so anything added to this first instance never reaches the
     * RecyclerView.
     */
    internal var adapter = FlexibleAdapter<ItemHolderBase>(emptyList())

    /**
     * Inflated on first access; onCreate hands binding.root to setContentView, so every later
     * access works on the displayed view tree.
     */
    val binding by lazy {
        FoodDeliveryHomeBinding.inflate(
            layoutInflater
        )
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var scopeProvider: ScopeHolder

    @Inject
    lateinit var selectLocationNavCommand: LocationArguments

    @Inject
    lateinit var authenticateNavCommand: AuthenticateNavCommand

    @Inject
    lateinit var addAddressNavCommand: AddAddressArguments

    /**
     * Set in a runnable posted from onCreate; reading it before then throws
     * UninitializedPropertyAccessException, which updateCartBadge catches.
     */
    lateinit var menu: Menu

    /**
     * Start and end values handed to ViewAnimator.animate: 200dp in pixels, then 0. At a density
     * of 2.0 that gives 400f then 0f. Used by showPendingOrder.
     */
    private val translateToPosition by lazy {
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
     * The reverse pair, 0 then 200dp in pixels, used by showActiveOrderBar.
     */
    private val translateToThisPosition by lazy {
        floatArrayOf(
            0f,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                200f,
                resources.displayMetrics
            )
        )
    }

    /**
     * The action view of the mCartBadge menu item, captured in onCreate's posted runnable only
     * when that item has an action view.
     */
    lateinit var cartLayout: View
    private var primaryColor = 0
    /**
     * Guards the bell badge so it is attached once and detached only while attached.
     * notifBadgeDrawable is first assigned in attachBellBadge, so this flag also keeps
     * removeBellBadge from reading it uninitialized.
     */
    private var isBadgeAttached: Boolean = false
    private lateinit var notifBadgeDrawable: BadgeDrawable

    /**
     * Kept so the confirm button of the success alert can dismiss the sheet that opened it.
     */
    private var verificationDialog: VerificationBottomSheetDialog? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun showMerchantBanner(contactnumber: Int) {
        navigator.onLogout()
    }

    /**
     * Leaves exactly one footer, a RecommendMerchantItem. The scroll is skipped when that footer
     * is the only item, since itemCount is then 1.
     */
    override fun resetAndScrollToTop() {
        adapter.removeAllScrollableFooters()
        adapter.addScrollableFooter(RecommendMerchantItem())
        if (adapter.itemCount > 1) {
            binding.rvFoodDelivery.smoothScrollToPosition(0)
        }
    }

    /**
     * Only the OK action dismisses this sheet; any other action leaves it open. All three sticker
     * sheets use the same fragment tag.
     */
    override fun showStickerBottomSheet(addressId: Int) {
        val fragment = StickerBottomSheetDialog.newInstance(
            StickerBottomSheetDialog.Argument.CodeArgument(addressId)
        )
        fragment.setListener(object : StickerBottomSheetDialog.OnStickerBottomSheetDialogListener {
            override fun onAction(action: StickerBottomSheetDialog.OnStickerBottomSheetDialogListener.Action) {
                if (action == StickerBottomSheetDialog.OnStickerBottomSheetDialogListener.Action.OK) {
                    fragment.dismiss()
                }
            }
        })
        fragment.launch(supportFragmentManager, "sticker_bottomsheet")
    }

    override fun displayComingSoonMerchants(comingSoonMerchants: List<CompanyInfo>) {
        val title = "Coming Soon"

        val homeHeader = ClassificationFlexiHeader(901, title)

        // Appending at itemCount puts the section after everything present: with 12 items, the new
        // ones take positions 12 onward.
        val position = adapter.itemCount
        // Every item shares the one header, and a missing photo or tagline becomes an empty
        // string.
        val items = comingSoonMerchants.map {
            val accountItem = ComingSoonAccountFlexiItem.ComingSoonItem(
                name = it.company,
                logoUrl = it.photo?.smallUrl ?: "",
                shortDescription = it.tagline ?: ""
            )
            ComingSoonAccountFlexiItem(
                item = accountItem,
                imageLoader = imageLoader,
                header = homeHeader
            )
        }

        adapter.addItems(position, items)
    }

    override fun updateHeaderText(state: AddressState) {
        when (state) {
            is AddressState.AddressParts -> {
                // If highlighting throws, the plain text is shown instead, so a styling failure
                // never leaves the label unset.
                val address: CharSequence = try {
                    state.secondary.orEmpty().highlight(color = primaryColor)
                } catch (e: Exception) {
                    state.secondary.orEmpty()
                }
                binding.tvDeliveringTo2.text = address.trim()

                // Joins the two parts with a dash, e.g. primary "Unit 4" and secondary "Main St"
                // give "Unit 4 - Main St".
                binding.tvDeliveryAddress.text = "%s - %s".format(state.primary, state.secondary).trim()
            }
            is AddressState.AddressText -> {
                val address: CharSequence = try {
                    state.address.highlight(color = primaryColor)
                } catch (e: Exception) {
                    state.address
                }
                binding.tvDeliveringTo2.text = address.trim()
                binding.tvDeliveringTo.text = "Delivering to %s".format(state.address)
                    .highlight(
                        color = ContextCompat.getColor(this, R.color.colorPrimary),
                        sizeSp = 14
                    ).trim()
            }
        }

        // AddressParts shows tvDeliveryAddress and tvKindlyDeliver and hides tvDeliveringTo;
        // AddressText does the reverse. The address picker row is shown in both cases.
        binding.tvDeliveryAddress.visibility = if (state is AddressState.AddressParts) View.VISIBLE else View.GONE
        binding.tvDeliveringTo.visibility = if (state is AddressState.AddressText) View.VISIBLE else View.GONE
        binding.tvKindlyDeliver.visibility = if (state is AddressState.AddressParts) View.VISIBLE else View.GONE
        binding.clSelectAddress.visibility = View.VISIBLE
    }

    override fun showActiveOrderBar() {
        // Hidden first, then animated from 0 to 200dp. The post rebinds the first adapter item
        // once the pending layout pass has run.
        binding.clActiveOrder.gone()
        ViewAnimator.animate(binding.clActiveOrder, translateToThisPosition)

        binding.clActiveOrder.post {
            adapter.notifyItemChanged(0)
        }
    }

    override fun showOrderDetails(orderId: Int) {
        navigator.showDialog(orderId, TransactionType.DELIVERY.name, false)
    }

    override fun displayMustTryItems(mustTry: List<AdItem.MustTry>) {
        // The section is added only when there is something to show. A tapped Product opens that
        // product by account name and title, a Restaurant opens the merchant, and any other
        // subtype is ignored.
        if (mustTry.isNotEmpty()) {
            adapter.addScrollableHeader(
                HomeAdsSectionItem(
                    headerId = 900,
                    headerTitle = "Must-try",
                    items = mustTry,
                    imageLoader = imageLoader,
                    onItemClick = { bannerItem ->
                        when (bannerItem) {
                            is AdItem.MustTry.Product -> presenter.showProduct(
                                bannerItem.accountName,
                                bannerItem.title
                            )
                            is AdItem.MustTry.Restaurant -> presenter.showMerchant(bannerItem.accountName)
                            else -> Unit
                        }
                    }
                )
            )
            adapter.showAllHeaders()
        }
    }

    override fun displayNewMerchants(newMerchants: List<Merchant>) {
        if (newMerchants.isNotEmpty()) {
            val newMerchantsSection = NewMerchantFlexiItem(
                sectionTitle = "New Partners",
                merchants = newMerchants,
                imageLoader = imageLoader,
                onMerchantClick = { merchant -> presenter.onMerchantClick(merchant.accountId) }
            )

            adapter.addScrollableHeader(newMerchantsSection)
        }

        // Runs even when the list is empty, unlike the must-try section.
        adapter.showAllHeaders()
    }

    override fun navigateToSelectLocation(onSelectedLocation: (City, Province) -> Unit) {
        selectLocationNavCommand.launchSelectLocation(null) { result ->
            result?.let {
                onSelectedLocation(it.city, it.province)
            }
        }
    }

    override fun updateHomeHeader(header: HomeHeader) {
        with(binding) {
            tvGreetings.text = header.greetings
            // For any message except SignUpMessage the text gets the flat color. For
            // SignUpMessage, takeIf yields null and the elvis branch highlights it in the primary
            // color instead.
            tvMessage.text = header.message.text
                .styled(color = ContextCompat.getColor(this@FoodDeliveryHomeActivity, R.color.colorOnBackgroundFlat80))
                .takeIf { header.message !is HomeHeader.Message.SignUpMessage }
                ?: header.message.run { this.text.highlight(color = ContextCompat.getColor(this@FoodDeliveryHomeActivity, R.color.colorPrimary)) }
        }
    }

    override fun showRecommendRestaurantDialog(onSubmit: (String, String) -> Unit) {
        RecommendRestaurantDialog().apply {
            launch(
                supportFragmentManager,
                "dialog"
            )
            onRecommendRestaurantDialogListener = object : RecommendRestaurantDialog.OnRecommendRestaurantDialogListener {
                override fun onRecommend(
                    restoName: String,
                    favoriteItem: String
                ) {
                    // Forwards the restaurant name and favourite item unchanged to the presenter's
                    // callback.
                    onSubmit(restoName, favoriteItem)
                }

            }
        }
    }

    override fun displaySponsoredAd(sponsoredAd: AdItem.SponsoredItem?) {
        // A null ad adds nothing.
        if (sponsoredAd != null) {
            adapter.addScrollableHeader(SponsoredAdFlexiItem(sponsoredAd, imageLoader))
        }
    }

    override fun close() {
        finish()
    }

    override fun navigateToSearch() {
        navigator.onPause()
    }

    override fun displayCarousels(carousels: List<AdItem.BannerItem>) {
        if (carousels.isNotEmpty()) {
            // Clicks are dispatched by carousel type. Product opens a product by restaurant name
            // and product id, Restaurant opens a merchant, and PlayStore and Link go through
            // presenter.view, so they do nothing while detached. Other types are ignored, and
            // every branch returns UnitValue.
            adapter.addScrollableHeader(
                CarouselFlexiItem(
                    "carousel",
                    imageLoader,
                    scopeProvider,
                    carousels
                , object : app.function.Function1<AdItem.BannerItem, UnitValue> { override fun invoke(item: AdItem.BannerItem): UnitValue {
                    when (item) {
                        is AdItem.BannerItem.ProductCarousel -> presenter.showProduct(item.restaurantName, item.productId)
                        is AdItem.BannerItem.RestaurantCarousel -> presenter.showMerchant(item.restaurantId)
                        is AdItem.BannerItem.PlayStoreCarousel -> presenter.view?.onDeepLinkClicked(item.link)
                        is AdItem.BannerItem.LinkCarousel -> presenter.view?.openLink(item.link)
                        else -> Unit
                    }
                    return UnitValue }
                })
            )
        }
    }

    override fun resetBottomEndLine() {
        // Removes every scrollable header, ad sections included, and leaves only the "BOT" end
        // line, the same state setupRecyclerView ends in.
        adapter.removeAllScrollableHeaders()
        adapter.addScrollableHeader(HeaderEndLineFlexiItem("BOT"))
    }

    override fun showStickerInfoBottomSheet() {
        val fragment = StickerBottomSheetDialog.newInstance(StickerBottomSheetDialog.Argument.OkArgument)
        fragment.setListener(object : StickerBottomSheetDialog.OnStickerBottomSheetDialogListener {
            override fun onAction(action: StickerBottomSheetDialog.OnStickerBottomSheetDialogListener.Action) {
                if (action == StickerBottomSheetDialog.OnStickerBottomSheetDialogListener.Action.OK) {
                    fragment.dismiss()
                }
            }
        })
        fragment.launch(supportFragmentManager, "sticker_bottomsheet")
    }

    override fun onCartClicked() {
        navigator.onBackPressed()
    }

    override fun showStickerSignUpBottomSheet() {
        // Only SIGN_UP reaches the presenter, which is told before the sheet is dismissed; other
        // actions leave the sheet open.
        val fragment = StickerBottomSheetDialog.newInstance(StickerBottomSheetDialog.Argument.SignUpArgument)
        fragment.setListener(object : StickerBottomSheetDialog.OnStickerBottomSheetDialogListener {
            override fun onAction(action: StickerBottomSheetDialog.OnStickerBottomSheetDialogListener.Action) {
                if (action == StickerBottomSheetDialog.OnStickerBottomSheetDialogListener.Action.SIGN_UP) {
                    presenter.onStickerBottomSheetButtonClicked()
                    fragment.dismiss()
                }
            }
        })
        fragment.launch(supportFragmentManager, "sticker_bottomsheet")
    }

    override fun dismiss() {
        finish()
    }

    override fun clearItems() {
        // Does nothing on an empty adapter. Otherwise headers, footers and main items are all
        // removed; the false argument turns off animation for the data set swap.
        if (adapter.itemCount != 0) {
            adapter.removeAllScrollableHeaders()
            adapter.removeAllScrollableFooters()
            adapter.updateDataSet(ArrayList(), false)
        }
    }

    override fun refreshToolbarMenu() {
        // Rebuilds the options menu 200 ms later, on the toolbar's message queue.
        binding.toolbar.postDelayed({
            invalidateOptionsMenu()
        }, 200L)
    }

    override fun updateCartBadge(count: Int) {
        try {
            // The plain cart icon shows only for a count of 0 and the badge only for a positive
            // count, so a negative count hides both.
            menu.findItem(R.id.mCart)?.isVisible = count == 0

            menu.findItem(R.id.mCartBadge)?.isVisible = when {
                count > 0 -> true
                else -> false
            }

            // Below 1000 the exact count is shown; otherwise whole thousands with "K+", so 999
            // gives "999" and 2500 gives "2K+".
            val cart = when {
                count < 1000 -> "$count"
                else -> "${count / 1000}K+"
            }
            cartLayout.findViewById<AppCompatTextView>(R.id.tvCartCount)?.text = cart
        } catch (e: UninitializedPropertyAccessException) {
            Logger.log(e)
        }
    }

    override fun displayPromoItems(promos: List<AdItem.Promo>) {
        if (promos.isNotEmpty()) {
            val promoSection = AdThumbnailFlexiItem(
                headerId = 901,
                headerTitle = "Promos",
                itemList = promos,
                imageLoader = imageLoader,
                onItemClick = { promo ->
                    when (promo) {
                        is AdItem.Promo.Product -> presenter.showProduct(promo.accountName, promo.title)
                        is AdItem.Promo.Restaurant -> presenter.showMerchant(promo.accountName)
                        else -> Unit
                    }
                }
            )

            adapter.addScrollableHeader(promoSection)
        }
        // As with new merchants, headers are shown even when no promo section was added.
        adapter.showAllHeaders()
    }

    override fun showVerificationBottomSheet() {
        verificationDialog = VerificationBottomSheetDialog().apply {
            setListener(object : VerificationBottomSheetDialog.DialogListener {
                override fun onAction(context: Context, view: View) {
                    // The dialog's action only raises the soft keyboard for the view it passes in.
                    KeyboardUtils.showKeyboard(view)
                }

                override fun onVerificationSuccess() {
                    // The alert cannot be cancelled, so the presenter hears of success only
                    // through OK. That button first dismisses the sheet, allowing state loss, then
                    // calls onVerificationComplete.
                    AlertDialogFragment().apply {
                        title = "Verification complete"
                        isCancelable = false
                        setMessage(
                            this@FoodDeliveryHomeActivity.getString(
                                R.string.verificationbottomsheet_success_message,
                                this@FoodDeliveryHomeActivity.getString(R.string.app_name)
                            )
                        )
                        setConfirmButton(this@FoodDeliveryHomeActivity.getString(android.R.string.ok)) {
                            verificationDialog?.dismissAllowingStateLoss()
                            this@FoodDeliveryHomeActivity.presenter.onVerificationComplete()
                        }
                        launchSafely(this@FoodDeliveryHomeActivity.supportFragmentManager, "verification_dialog")
                    }
                }
            })
        }

        verificationDialog?.launch(supportFragmentManager, "verification_bottomsheet")
    }

    override fun closeAllScreens() {
        finishAffinity()
    }

    override fun navigateToLanding() {
        navigator.onEmpty()
    }

    override fun navigateToAddAddress(onResult: (Boolean) -> Unit) {
        // Passes the picker's boolean result straight to the caller.
        addAddressNavCommand.launchAddressPicker { onResult.invoke(it) }
    }

    override fun hideRefreshing() {
        binding.srlRefresh.isRefreshing = false
    }

    override fun onBellClicked() {
        navigator.dismiss()
    }

    override fun setupRecyclerView() {

        // A fresh adapter each call, so repeated setup starts from an empty list.
        adapter = FlexibleAdapter(arrayListOf())

        // Clicks are debounced and dispatched by item type. Sponsored ads act only when their link
        // is not blank, which makes the !! on the link hold.
        adapter.mItemClickListener = DebouncedItemClickListener { _, position ->

            when (val item = adapter.getItem(position)) {
                is MerchantAccountItem -> presenter.onMerchantClick(item.merchant.accountId)
                is RecommendMerchantItem -> presenter.onRecommendRestoClicked()
                is SponsoredAdFlexiItem -> {
                    if (!item.sponsoredAd.link.isNullOrBlank()) presenter.onSponsoredAdClick(item.sponsoredAd.link!!)
                }
            }
        }

        // Set the smooth scroll GridLayoutManager
        val gridLayoutManager = SmoothScrollGridLayoutManager(this, 4).apply {
            spanSizeLookup = FoodDeliverySpanSizeLookup(this@FoodDeliveryHomeActivity)
        }

        binding.rvFoodDelivery.layoutManager = gridLayoutManager

        // Removes the decoration at index 0 before inserting the new one there, so calling setup
        // again replaces the spacing rather than stacking a second copy.
        if (binding.rvFoodDelivery.itemDecorationCount > 0) {
            binding.rvFoodDelivery.removeItemDecorationAt(0)
        }

        // Add item decoration
        val spacing = DimensionUtils.toPx(8f)
        val gridSpacing = GridSpacingDecoration(
            spacing,
            gridLayoutManager
        )
        binding.rvFoodDelivery.addItemDecoration(gridSpacing, 0)

        binding.rvFoodDelivery.adapter = adapter
        binding.rvFoodDelivery.setHasFixedSize(true)
        binding.rvFoodDelivery.itemAnimator = DefaultItemAnimator()

        // Ends with only the "BOT" end line as header; other sections are added later by the
        // display callbacks.
        adapter.removeAllScrollableHeaders()

        adapter.addScrollableHeader(HeaderEndLineFlexiItem("BOT"))
    }

    override fun onMerchantClicked(merchantId: Int) {
        navigator.setColor(merchantId)
    }

    override fun onItemsChanged(count: Int, total: Int, quantity: Int) {
        navigator.showSnackbar(count)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Each launcher is bound to this activity here, before any navigate callback can use it.
        selectLocationNavCommand.registerLauncher(this)
        authenticateNavCommand.registerLauncher(this)
        addAddressNavCommand.registerLauncher(this)

        // Read once, before any header text update uses it for highlighting.
        primaryColor = ContextCompat.getColor(this, R.color.colorPrimary)

        val views = ToolbarViews(
            binding.appbar,
            binding.tvTitle,
            resources
        )

        val scrollListener = FoodDeliveryScrollListener(this)

        views.appBar.addOnOffsetChangedListener(ToolbarOffsetListener(views, scrollListener))

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The bell and cart menu is inflated on the toolbar's next message, and the cart shown.
        binding.toolbar.post(FoodDeliveryHomeTask(this, 1))

        // Posted after FoodDeliveryHomeTask on the same queue, so it runs after that task and
        // captures the menu it set up.
        binding.toolbar.post {
            menu = binding.toolbar.menu
            menu.findItem(R.id.mCartBadge)?.actionView?.let {
                cartLayout = it
                it.setOnClick(CartClickListener(this))
            }
        }

        SwipeRefreshStyle.applyStyle(binding.srlRefresh)

        binding.srlRefresh.setProgressViewOffset(
            false,
            resources.dpToPx(0.58f).toInt(),
            resources.dpToPx(0.78f).toInt()
        )

        binding.srlRefresh.setOnRefreshListener {
            presenter.onPulledToRefresh()
        }

        // Both search bars behave the same: when the area cannot be served they open address
        // selection instead of search.
        binding.clSearch.setOnClick {
            if (presenter.areaNotServiceable) {
                presenter.onDeliveringToAddressClicked()
            } else {
                presenter.view?.navigateToSearch()
            }
        }
        binding.clSearch2.setOnClick {
            if (presenter.areaNotServiceable) {
                presenter.onDeliveringToAddressClicked()
            } else {
                presenter.view?.navigateToSearch()
            }
        }

        // If the action bar has no custom view, no close handler is set.
        supportActionBar?.customView?.let {
            it.setOnClick {
                presenter.view?.close()
            }
        }

        binding.clSelectAddress.setOnClick {
            presenter.onDeliveringToAddressClicked()
        }

        binding.clSelectAddress2.setOnClick {
            presenter.onDeliveringToAddressClicked()
        }

        binding.tvMessage.setOnClick {
            presenter.onMessageClicked()
        }

        // The view is attached before subscribing and before setup, so callbacks made during setup
        // reach this activity.
        presenter.view = this
        presenter.eventBusSubscriber.subscribe("FoodDeliveryHomePresenter", presenter)
        presenter.setup()
    }

    override fun onDestroy() {
        super.onDestroy()

        // After this, every presenter.view?. call becomes a no-op. Unsubscribing uses the same key
        // that onCreate subscribed with.
        presenter.view = null
        presenter.eventBusSubscriber.unsubscribe("FoodDeliveryHomePresenter")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.view?.close()
                true
            }
            R.id.mCart,
            R.id.mCartBadge -> {
                // Cart and bell taps are debounced. Returning false leaves the selection
                // unconsumed for the platform's normal handling.
                if (!isDebounced()) {
                    presenter.view?.onCartClicked()
                }

                false
            }
            R.id.mBell -> {
                if (!isDebounced()) {
                    presenter.view?.onBellClicked()
                }

                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first.
        presenter.onResumed()
    }

    override fun showMessageDialog(title: String, message: String) {
        AlertDialogFragment().apply {
            isCancelable = false
            this.title = title
            setMessage(message)
            // The confirm button has no action of its own.
            setConfirmButton(this@FoodDeliveryHomeActivity.getString(android.R.string.ok)) {
            }
            launchSafely(this@FoodDeliveryHomeActivity.supportFragmentManager, "message_dialog1")
        }
    }

    override fun showPendingOrder(details: PendingOrderBottomDetails) {
        val merchantLogoUrl = details.merchantLogoUrl
        // A non-blank URL is loaded at 128 by 128 with the default logo as placeholder; a blank
        // one shows the default logo directly.
        if (merchantLogoUrl.isNotBlank()) ImageLoaderHelper.loadImage(
            imageLoader,
            binding.ivPendingMerchant,
            merchantLogoUrl,
            R.drawable.ic_merchant_default_logo,
            128,
            128,
            null
        )
        else binding.ivPendingMerchant.setImageResource(R.drawable.ic_merchant_default_logo)
        binding.tvMerchantName.text = details.merchantName
        binding.tvOrderStatus.text = details.orderStatus
        binding.tvActiveOrderTime.text = details.statusUpdatedAt

        binding.clActiveOrder.visible()
        // The slide runs only when the bar is offset, so a repeated call with the bar already in
        // place does not restart it.
        if (binding.clActiveOrder.translationY != 0f)
            ViewAnimator.animate(binding.clActiveOrder, translateToPosition)

        binding.clActiveOrder.post {
            adapter.notifyItemChanged(0)
        }

        // Replaced on each call, so a tap opens the most recent order id.
        binding.clActiveOrder.setOnClick {
            presenter.view?.showOrderDetails(details.id)
        }
    }

    override fun showTopEndLine() {
        adapter.addScrollableHeader(HeaderEndLineFlexiItem("TOP"))
    }

    override fun openLink(link: String) {
        navigator.openUrl(link)
    }

    /**
     * Uses the same visibility as the AddressParts state, with placeholder text in place of an
     * address.
     */
    @SuppressLint("SetTextI18n")
    override fun showSelectDeliveryAddress() {
        binding.tvDeliveryAddress.text = "Select delivery address"
        binding.tvDeliveringTo2.text = "Select delivery address".highlight(
            color = primaryColor
        )

        binding.tvDeliveryAddress.visibility = View.VISIBLE
        binding.tvKindlyDeliver.visibility = View.VISIBLE
        binding.tvDeliveringTo.visibility = View.GONE
        binding.clSelectAddress.visibility = View.VISIBLE
    }

    override fun displayMerchantsByClassification(
        classification: Classification,
        merchants: List<Merchant>
    ) {
        // One header per classification, built from its id and name and shared by all its merchant
        // items, which are appended after the current last item.
        val homeHeader = ClassificationFlexiHeader(
            headerId = classification.id,
            headerName = classification.name
        )

        val position = adapter.itemCount

        val items = merchants.map { merchant ->
            MerchantAccountItem(
                merchant = merchant,
                header = homeHeader,
                imageLoader = imageLoader
            )
        }
        adapter.addItems(position, items)

        adapter.showAllHeaders()
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun removeBellBadge() {
        if (isBadgeAttached) {
            BadgeUtils.detachBadgeDrawable(notifBadgeDrawable, binding.toolbar, R.id.mBell)
            isBadgeAttached = false
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun attachBellBadge() {
        if (!isBadgeAttached) {
            // A new drawable on each attach, bound to the mBell item on the toolbar.
            notifBadgeDrawable = BadgeDrawable.create(this)
            BadgeUtils.attachBadgeDrawable(notifBadgeDrawable, binding.toolbar, R.id.mBell)
            isBadgeAttached = true
        }
    }

    override fun onDeepLinkClicked(link: String) {
        navigator.openUrl(link)
    }

    override fun navigateToSignUp(onAuthenticated: () -> Unit, isCanceled: () -> Unit) {
        authenticateNavCommand.launchAuthentication(AuthenticateNavCommand.Flow.SIGNUP) { result ->
            when (result) {
                AuthenticateNavCommand.Result.SUCCESS -> onAuthenticated()
                AuthenticateNavCommand.Result.CANCELED -> isCanceled()
                // NEED_VERIFICATION counts as success, so the caller gets onAuthenticated; any
                // other result is ignored.
                AuthenticateNavCommand.Result.NEED_VERIFICATION -> onAuthenticated()
                else -> Unit
            }
        }
    }

    override fun showAddressBottomSheet(
        addresses: List<Address2>,
        defaultIndex: Int,
        onSelected: (Address2) -> Unit,
        onAddAddress: () -> Unit
    ) {
        AddressBottomSheet().apply {
            addAddresses(*addresses.map { with(AddressExt) { it.toAddressItem() } }.toTypedArray())
            // Every tap dismisses the sheet. onSelected runs only for a real position other than
            // defaultIndex: with defaultIndex 0, a tap at 2 looks up the address whose id equals
            // that item's addressId. This relies on every item's addressId matching an address, or
            // the !! throws.
            itemClickListener = { dialog, addressItem, position ->
                dialog.dismiss()
                if (position > -1 && position != defaultIndex) {
                    val address = addresses.firstOrNull { it.id == addressItem.addressId.toInt() }!!
                    onSelected(address)
                }
            }
            selectPosition(defaultIndex)
            // Choosing to add an address dismisses the sheet before calling onAddAddress.
            addressSelectedListener = {
                it.dismiss()
                onAddAddress()
            }
        }.launch(supportFragmentManager, "address_bottom_sheet")
    }

    /**
     * Carries what showPendingOrder puts on the active order bar; id is what a tap on the bar
     * passes to showOrderDetails.
     */
    data class PendingOrderBottomDetails(
        val id: Int,
        val merchantName: String,
        val merchantLogoUrl: String,
        val orderStatus: String,
        val statusUpdatedAt: String
    )
}
