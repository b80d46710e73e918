/*
 * Implements the screen side of a presenter-driven services home page. It forwards user input to
 * ServicesHomePresenter: service rows, drawer buttons, toolbar items, header buttons and the
 * address row. It renders what the presenter pushes back, such as header texts, the
 * delivery-address line, the drawer profile, toolbar badges, dialogs and bottom sheets. The
 * presenter holds this activity as presenter.view from onCreate until onDestroy, which clears it
 * and unsubscribes the "services_home" event-bus key. Many view callbacks just forward to the
 * inherited navigator. Two boolean flags track which toolbar badges are attached, and
 * drawerActionPending makes a drawer click close the drawer on the next onResume.
 */
package net.tornerel.module.feature.services.home

import address2.Address
import app.ui.dialog.AlertDialogFragment
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import app.carousel.CarouselDialogListener
import app.carousel.CarouselPoster
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import app.ui.layout.DrawerBinding
import app.ui.layout.ImageFrameBinding
import app.ui.layout.ProfileBinding
import app.ui.layout2.AddressState
import viewutil.DialogLauncher
import g6.DimensionUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import app.image.ImageLoader
import eu.davidea.flexibleadapter.items.IFlexible as AdapterItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import address4.City
import address4.Province
import app.navigation2.AddressPickerLauncher
import app.navigation2.SelectLocationLauncher
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.engine.AddressExt
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.navigation.commands.AuthenticateNavCommand
import net.tornerel.hungrily.feature.shared.sheets.address.AddressBottomSheet
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog
import net.tornerel.module.feature.services.home.carousel.CarouselDialog
import app.ui.ProgressBarTinter
import binding.ProgressBinding
import app.services.ServicesFooterItem
import app.services.ServicesHomeDrawerListener
import app.services.ServicesHomeState
import app.services.ServicesHomeView
import app.services.ServicesMenu
import app.services.ServicesMenuItem
import app.services.ServicesScrollRunnable
import spans.color
import spans.toColoredSpan
import app.view.DebouncedItemClickListener
import app.view.ImageLoaderHelper
import app.view.KeyboardUtils
import app.network.gone
import app.network.setOnClick
import app.network.visible

class ServicesHomeActivity : HungrilyActivity(), ServicesHomeView {

    /**
     * The three injected launchers are registered with this activity in onCreate; the location,
     * sign-up and address-picker navigation methods below launch through them and receive results
     * as callbacks.
     */
    @Inject
    lateinit var selectLocationNavCommand: SelectLocationLauncher

    @Inject
    lateinit var authenticateLocationNavCommand: AuthenticateNavCommand

    @Inject
    lateinit var addAddressNavCommand: AddressPickerLauncher

    @Inject
    lateinit var presenter: ServicesHomePresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Kept so the success alert's confirm button can dismiss the same sheet that reported the
     * verification.
     */
    private var verificationDialog: VerificationBottomSheetDialog? = null

    /**
     * Starts empty; showServiceMenus fills it only while it has no items, so the first menu list
     * wins.
     */
    private val adapter by lazy { FlexibleAdapter<AdapterItem<*>>(ArrayList()) }

    /**
     * Inflated on first access, which is setContentView in onCreate; every view reference below
     * goes through it.
     */
    val binding: DrawerBinding by lazy { DrawerBinding.inflate(layoutInflater) }

    /**
     * Inflated in onCreate and installed as the action bar's custom view; showDrawerState loads
     * the profile image into it, so that call needs onCreate to have run first.
     */
    private lateinit var profileBinding: ImageFrameBinding

    /**
     * Binds the drawer's first header view, resolved lazily the first time drawer state is shown.
     */
    private val drawerBinding: ProfileBinding by lazy {
        ProfileBinding.bind(binding.drawerView.getHeaderView(0))
    }

    private var optionsMenu: Menu? = null

    /**
     * Only initialized while cartBadgeAttached is true or after a badge was created; the flag
     * guards every access.
     */
    private lateinit var cartBadgeDrawable: BadgeDrawable

    /**
     * Same contract as the cart badge, with notifBadgeAttached as the guard.
     */
    private lateinit var notifBadgeDrawable: BadgeDrawable

    /**
     * Set to 1 by showServiceMenus, even when that call returns without rebuilding the list.
     */
    var menuState: Int = 0

    private var cartBadgeAttached: Boolean = false

    private var notifBadgeAttached: Boolean = false

    /**
     * Set by every drawer button click; onResume and showMessage close the drawers and reset it.
     */
    private var drawerActionPending: Boolean = false

    override fun collapseHeader() {
        navigator.show()
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun disableRefresh() {
        // Attaches a number-less badge to the mBell toolbar item only when none is attached, so
        // repeated calls add nothing.
        if (!notifBadgeAttached) {
            notifBadgeDrawable = BadgeDrawable.create(this)
            BadgeUtils.attachBadgeDrawable(notifBadgeDrawable, binding.toolbar, R.id.mBell)
            notifBadgeAttached = true
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun hideEmptyState() {
        // Detaches only when attached; otherwise the lateinit drawable might never have been
        // created.
        if (notifBadgeAttached) {
            BadgeUtils.detachBadgeDrawable(notifBadgeDrawable, binding.toolbar, R.id.mBell)
            notifBadgeAttached = false
        }
    }

    override fun showErrorRes(value: Int) {
        navigator.showSnackbar(value)
    }

    override fun navigateToNorraRio() {
        navigator.onDone()
    }

    override fun showAddressBottomSheet(addresses: List<Address>, defaultIndex: Int, onSelectedLocation: (Address) -> Unit, onAddAddressClicked: () -> Unit) {
        val addressSheet = AddressBottomSheet()
        // Items are added in the same order as addresses, so a sheet position is also an index
        // into the list passed in.
        addressSheet.addAddresses(*addresses.map { with(AddressExt) { it.toAddressItem() } }.toTypedArray())
        // The sheet is always dismissed, but the callback runs only for a real row other than the
        // preselected one. For example, with defaultIndex 0, tapping position 2 looks up the
        // address whose id equals that item's addressId, while tapping position 0 just closes the
        // sheet.
        addressSheet.itemClickListener = { abs, item, position ->
            abs.dismiss()
            if (position > -1 && position != defaultIndex) {
                // The lookup matches on id, not position; the !! throws if no address has that id.
                val last = addresses.find { it.id == item.addressId.toInt() }!!
                onSelectedLocation(last)
            }
        }
        addressSheet.selectPosition(defaultIndex)
        // The add-address action closes the sheet before the presenter's callback runs.
        addressSheet.addressSelectedListener = {
            it.dismiss()
            onAddAddressClicked()
        }
        DialogLauncher.show(addressSheet, supportFragmentManager, "address_bottom_sheet")
    }

    override fun navigateBack() {
        navigator.onLogout()
    }

    override fun selectTab(value: Int) {
        navigator.setColor(value)
    }

    override fun showTitle(value: String?) {
        navigator.openUrl(value)
    }

    override fun showError(value: String?) {
        navigator.setTitle(value)
    }

    override fun refreshList() {
        navigator.reset()
    }

    override fun navigateToFoodDelivery() {
        navigator.onLoad()
    }

    /**
     * Both arguments are ignored; the result is the same as navigateToFoodDelivery.
     */
    override fun navigateToCategories(city: City, shouldReload: Boolean) {
        navigateToFoodDelivery()
    }

    /**
     * The province is ignored, and control goes back into the presenter's address-click handler.
     */
    override fun navigateToSelectCity(province: Province) {
        presenter.onDeliveringToAddressClicked()
    }

    override fun onFailedToAddAddress() {
        showAlertDialog(message = "We couldn't change your delivery address. Please try again.")
    }

    override fun confirmAddNewAddress() {
        // The picker's Boolean result is discarded.
        navigateToAddAddress { }
    }

    override fun updateNotificationBadge(hasUnread: Boolean) {
        // Unread notifications attach the bell badge; none detaches it. Both paths are idempotent
        // through notifBadgeAttached.
        if (hasUnread) disableRefresh() else hideEmptyState()
    }

    override fun openDrawer() {
        // The drawer is locked closed in onCreate, so this call is how it opens; the toolbar's
        // custom view triggers it through the presenter.
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun updateCounts(value1: Int, value2: Int, value3: Int) {
        navigator.onItemsChanged(value1, value2, value3)
    }

    override fun showEmptyState() {
        // Turns off click handling on both header texts; nothing in this class turns it back on.
        binding.tvGreetings.isClickable = false
        binding.tvMessage.isClickable = false
    }

    override fun dismissDialog() {
        navigator.onBackPressed()
    }

    override fun scrollToTop() {
        navigator.onResume()
    }

    @SuppressLint("SetTextI18n")
    override fun resetScroll() {
        // Restores the no-address layout: the prompt text and its companion line are shown, and
        // the "Delivering to" line is hidden.
        binding.tvDeliveryAddress.text = "Select delivery address"
        binding.tvDeliveryAddress.visible()
        binding.tvKindlyDeliver.visible()
        binding.tvDeliveringTo.gone()
        binding.clSelectAddress.visible()
    }

    override fun navigateToLoginSignUp(isAuthenticated: () -> Unit, isCanceled: () -> Unit) {
        authenticateLocationNavCommand.launchAuthentication(AuthenticateNavCommand.Flow.SIGNUP) {
            // NEED_VERIFICATION counts as authenticated; any other result runs neither callback.
            when (it) {
                AuthenticateNavCommand.Result.SUCCESS -> isAuthenticated()
                AuthenticateNavCommand.Result.CANCELED -> isCanceled()
                AuthenticateNavCommand.Result.NEED_VERIFICATION -> isAuthenticated()
                else -> Unit
            }
        }
    }

    override fun closeScreen() {
        finish()
    }

    override fun hideOfflineBanner() {
        // Ends the pull-to-refresh header's refreshing state.
        binding.ptrFrameLayout.refreshComplete()
    }

    override fun navigateToAddAddress(result: (Boolean) -> Unit) {
        addAddressNavCommand.launchAddressPicker {
            result(it)
        }
    }

    override fun dismissProgress() {
        navigator.onNext()
    }

    override fun navigateToSelectLocation(onSelectedLocation: (City, Province) -> Unit) {
        selectLocationNavCommand.launchSelectLocation(null) {
            // A null result, for example when nothing was chosen, invokes nothing.
            it?.let {
                onSelectedLocation(it.city, it.province)
            }
        }
    }

    override fun showVerificationBottomSheet() {
        // Each call creates a new sheet and overwrites the field, so only the latest sheet is
        // dismissed on success.
        verificationDialog = VerificationBottomSheetDialog()
        verificationDialog?.setListener(object : VerificationBottomSheetDialog.DialogListener {
            override fun onVerificationSuccess() {
                val alertDialog = AlertDialogFragment()
                alertDialog.setTitle("Verification complete")
                // The success alert can't be cancelled, so the confirm button is the only way out,
                // and it notifies the presenter before closing the sheet.
                alertDialog.isCancelable = false
                val message = getString(R.string.verificationbottomsheet_success_message, getString(R.string.app_name))
                alertDialog.setMessage(message)
                alertDialog.setConfirmButton(getString(android.R.string.ok)) {
                    presenter.onVerificationSuccess()

                    // State-loss dismissal lets this run even if the activity has already saved
                    // its state.
                    verificationDialog?.dismissAllowingStateLoss()
                }

                DialogLauncher.show(alertDialog, supportFragmentManager, "verification_dialog")
            }

            override fun onAction(context: Context, view: View) {
                // Hides the keyboard for the view the sheet passes in.
                KeyboardUtils.hideKeyboard(view)
            }
        })

        verificationDialog?.let {
            DialogLauncher.show(it, supportFragmentManager, "verification_bottomsheet")
        }
    }

    override fun showEmptyMessage() {
        navigator.dismiss()
    }

    override fun showRetry() {
        navigator.onBack()
    }

    override fun showDialog() {
        // showRefreshing reaches this too, so both start the refresh layout's automatic refresh.
        binding.ptrFrameLayout.autoRefresh(true)
    }

    override fun showRefreshing() {
        showDialog()
    }

    override fun openCart() {
        navigator.clear()
    }

    override fun showComingSoonService(message: String) {
        val alertDialog = AlertDialogFragment()
        alertDialog.setTitle("Coming Soon")
        alertDialog.setMessage(message)
        alertDialog.setConfirmButton("OK") {}
        DialogLauncher.show(alertDialog, supportFragmentManager, "dialog")
    }

    override fun navigateToCateringService() {
        navigator.onDestroy()
    }

    override fun navigateToTableReservation() {
        navigator.finish()
    }

    override fun showDrawerState(profile: ServicesHomeState) {
        // Only the Empty state shows the signed-out group. Every other state shows the
        // user-details group, but only Profile fills it, so another state keeps whatever texts
        // were set before.
        val isNotVerified = profile is ServicesHomeState.Empty
        drawerBinding.grpNoUser.visibility = if (isNotVerified) View.VISIBLE else View.GONE
        drawerBinding.grpUserDetails.visibility = if (isNotVerified) View.GONE else View.VISIBLE

        if (profile is ServicesHomeState.Profile) {
            ImageLoaderHelper.loadImageWithPlaceholder(imageLoader, profileBinding.btnProfile, profile.userId, R.drawable.ic_profile_placeholder_24dp)
            ImageLoaderHelper.loadImageWithPlaceholder(imageLoader, drawerBinding.ivUserImage, profile.userId, R.drawable.ic_profile_placeholder_24dp)
            drawerBinding.tvUserName.text = profile.completeName
            drawerBinding.tvMobileNumber.text = profile.mobileNumber

            val code = profile.code
            // A count below 1 shows "No Stickers"; otherwise the plural resource formats it, so 3
            // shows the plural form filled with 3.
            drawerBinding.btnStickerCount.text = if (code < 1) "No Stickers" else formatStickerCount(code)
            drawerBinding.btnStickerCount.setOnClick {
                // The presenter's sticker handler runs as a coroutine in the presenter's own
                // scope.
                presenter.scopeProvider.scope.launch { presenter.onStickerFromDrawerClicked() }
            }
        }

        drawerBinding.tvSignupLogin.setOnClick {
            presenter.onSignUpLoginFromDrawerClicked()
            // Flagged so the drawer closes once the user comes back to this screen (see onResume).
            drawerActionPending = true
        }
        drawerBinding.btnPersonalDetails.setOnClick {
            presenter.onDrawerMenuItemClicked(ServicesDrawerMenu.PROFILE)
            drawerActionPending = true
        }
        drawerBinding.btnTransactions.setOnClick {
            presenter.onDrawerMenuItemClicked(ServicesDrawerMenu.TRANSACTIONS)
            drawerActionPending = true
        }
        drawerBinding.btnAddresses.setOnClick {
            presenter.onDrawerMenuItemClicked(ServicesDrawerMenu.ADDRESSES)
            drawerActionPending = true
        }
        drawerBinding.btnHelp.setOnClick {
            presenter.onDrawerMenuItemClicked(ServicesDrawerMenu.NEED_HELP)
            drawerActionPending = true
        }
    }

    override fun bindHeader(header: HomeHeader) {
        binding.tvGreetings.text = header.greetings

        // A sign-up message is colored with the primary color through color; any other message
        // type goes through toColoredSpan with the muted on-background color.
        binding.tvMessage.text = if (header.message is HomeHeader.Message.SignUpMessage) {
            header.message.text.color(ContextCompat.getColor(this, R.color.colorPrimary))
        } else {
            header.message.text.toColoredSpan(ContextCompat.getColor(this, R.color.colorOnBackgroundFlat80))
        }

        // At most one of the three notice buttons is visible, the one matching header.notice; any
        // other notice hides all three.
        binding.btnVerifyMobileNumber.visibility = if (header.notice == HomeHeader.Notice.VERIFY_MOBILE_NUMBER)
            View.VISIBLE else View.GONE

        binding.btnUpdateProfile.visibility = if (header.notice == HomeHeader.Notice.UPDATE_BIRTHDAY)
            View.VISIBLE else View.GONE

        binding.btnEnableNotification.visibility = if (header.notice == HomeHeader.Notice.TURN_ON_NOTIFICATION)
            View.VISIBLE else View.GONE
    }

    override fun showServiceMenus(menus: List<ServicesMenu>) {
        menuState = 1

        // Once the adapter holds items, later menu lists are ignored.
        if (adapter.itemCount != 0) return

        val list = mutableListOf<AdapterItem<*>>()

        for (s in menus) {
            list.add(ServicesMenuItem(s))
        }

        // One row per menu plus a trailing footer, so 4 menus give 5 items with the footer at
        // position 4. The false argument updates without animation.
        list.add(ServicesFooterItem())
        adapter.updateDataSet(list, false)
    }

    override fun showCheckout(state: AddressState) {
        // AddressParts shows a joined line such as "Home - Main St" plus its companion line.
        // AddressText shows only the colored "Delivering to …" line. Any other state hides all
        // three, yet the select-address row stays visible in every case.
        val contentVisible = state is AddressState.AddressParts
        if (contentVisible) {
            state as AddressState.AddressParts
            binding.tvDeliveryAddress.text = String.format("%s - %s", state.primary, state.secondary)
        } else if (state is AddressState.AddressText) {
            val format = String.format("Delivering to %s", state.address)
            val primaryColor = ContextCompat.getColor(this, R.color.colorPrimary)
            // Besides the color, the string is given the value 14 by the spans helper; the exact
            // meaning depends on that helper.
            binding.tvDeliveringTo.text = format.color(primaryColor, 14)
        }
        binding.tvDeliveryAddress.visibility = if (contentVisible) View.VISIBLE else View.GONE
        binding.tvDeliveringTo.visibility = if (state is AddressState.AddressText) View.VISIBLE else View.GONE
        binding.tvKindlyDeliver.visibility = if (contentVisible) View.VISIBLE else View.GONE
        binding.clSelectAddress.visibility = View.VISIBLE
    }

    override fun setHeaderHeight(value: Int) {
        // Uses the same sticker wording rule as the drawer: below 1 shows "No Stickers", otherwise
        // the plural string.
        val stickerText = if (value < 1) "No Stickers" else formatStickerCount(value)
        val message = getString(R.string.sticker_dialog_message)
        val stickerDialog = StickerDialog(stickerText, message)
        DialogLauncher.show(stickerDialog, supportFragmentManager, "sticker dialog")
    }

    override fun showFlexibleItems(items: List<CarouselPoster>) {
        // Any carousel already showing under this tag is dismissed, so only one is open at a time.
        // One added but not yet committed counts too.
        supportFragmentManager.executePendingTransactions()
        val fragment = supportFragmentManager.findFragmentByTag("carousel")

        if (fragment != null) {
            if (fragment is DialogFragment) {
                fragment.dismiss()
            }
        }
        val dialog = CarouselDialog()
        dialog.posters = items
        DialogLauncher.show(dialog, supportFragmentManager, "carousel")

        // A dismiss tells the presenter. A poster click runs the presenter's handler as a
        // coroutine. Each poster that becomes selected has its notification uuid marked as shown,
        // so one carousel can mark several notifications.
        dialog.onCarouselDialogListener = object : CarouselDialogListener {
            override fun onDismiss() {
                presenter.onDismissCarousel()
            }

            override fun onPosterClick(clickedItem: CarouselPoster) {
                presenter.scopeProvider.scope.launch { presenter.onCarouselClicked(clickedItem) }
            }

            override fun onPosterSelected(poster: CarouselPoster) {
                val uuid = poster.notification.uuid
                presenter.scopeProvider.scope.launch { presenter.markAsNotificationAsShown(uuid) }
            }
        }
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun updateCartBadge(value: Int) {
        // Any existing badge is removed first, so each call leaves at most one cart badge. A value
        // of 0 or below leaves none.
        if (cartBadgeAttached) {
            BadgeUtils.detachBadgeDrawable(cartBadgeDrawable, binding.toolbar, R.id.mCart)
            cartBadgeAttached = false
        }
        if (value > 0) {
            cartBadgeDrawable = BadgeDrawable.create(this).apply {
                // With three characters, counts above 99 appear in the badge's overflow form
                // instead of in full.
                maxCharacterCount = 3
                number = value
                verticalOffset = DimensionUtils.toPx(-3f)

                // The horizontal offset grows with the digit count: 5 uses toPx(6f), 42 uses
                // toPx(10f), and 150 uses toPx(18f). The vertical offset is always toPx(-3f).
                if (value > 99) {
                    horizontalOffset = DimensionUtils.toPx(18f)
                } else if (value > 9) {
                    horizontalOffset = DimensionUtils.toPx(10f)
                } else {
                    horizontalOffset = DimensionUtils.toPx(6f)
                }
            }
            cartBadgeAttached = true
            BadgeUtils.attachBadgeDrawable(cartBadgeDrawable, binding.toolbar, R.id.mCart)
        }
    }

    private fun formatStickerCount(size: Int): String {
        // The count picks the plural form and is also the format argument, so the number appears
        // in the text.
        return resources.getQuantityString(R.plurals.stickers, size, size)
    }

    /**
     * Lifecycles.
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The subscription and the view reference are set before setup is launched, so setup can
        // already push state to this activity.
        presenter.eventBusSubscriber.subscribe("services_home", presenter)
        presenter.view = this
        presenter.scopeProvider.scope.launch { presenter.setup() }
        selectLocationNavCommand.registerLauncher(this)
        authenticateLocationNavCommand.registerLauncher(this)
        addAddressNavCommand.registerLauncher(this)

        // Must be inflated before it becomes the action bar's custom view below, and before any
        // showDrawerState call.
        profileBinding = ImageFrameBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.customView = profileBinding.root
        supportActionBar?.setDisplayShowCustomEnabled(true)

        val lm = SmoothScrollLinearLayoutManager(this)
        binding.rvServiceMenus.layoutManager = lm
        binding.rvServiceMenus.setHasFixedSize(true)
        // Debounced row taps: a service row goes to the presenter, and the footer runs openCart.
        // Both go through presenter.view, so they do nothing once onDestroy has cleared it.
        adapter.mItemClickListener = DebouncedItemClickListener { _, position ->
            val item = adapter.getItem(position) as AdapterItem<*>?

            if (item is ServicesMenuItem) {
                presenter.onServiceMenuClicked(item.menu)
            } else if (item is ServicesFooterItem) {
                presenter.view?.openCart()
            }
        }
        binding.rvServiceMenus.adapter = adapter
        // Swipes can't open the drawer; it opens only through openDrawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.toolbar.post(ServicesScrollRunnable(this, 0))

        // Page refresh.
        val refreshHeaderView = ProgressBinding.inflate(layoutInflater)
        binding.ptrFrameLayout.setHeaderView(refreshHeaderView.root)
        ProgressBarTinter.tint(refreshHeaderView.progressBar, ContextCompat.getColor(this, R.color.colorPrimary))
        // Pull gestures on the refresh layout are handled by ServicesHomeDrawerListener, with this
        // activity passed in.
        binding.ptrFrameLayout.setPtrHandler(ServicesHomeDrawerListener(this))
        binding.ptrFrameLayout.setPullToRefresh(false)
        binding.ptrFrameLayout.postDelayed(ServicesScrollRunnable(this, 1), 100)

        // Tapping the profile image in the toolbar opens the drawer through the presenter's view
        // reference.
        supportActionBar?.customView?.setOnClick {
            presenter.view?.openDrawer()
        }

        binding.clSelectAddress.setOnClick {
            presenter.onDeliveringToAddressClicked()
        }

        binding.tvMessage.setOnClick {
            presenter.onMessageClicked()
        }

        binding.btnVerifyMobileNumber.setOnClick {
            presenter.onVerifyMobileNumberClicked()
        }

        binding.btnUpdateProfile.setOnClick {
            presenter.view?.collapseHeader()
        }

        binding.btnEnableNotification.setOnClick {
            presenter.view?.scrollToTop()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.serviceshome_menu, menu)

        optionsMenu = menu

        // The presenter is notified after inflation, so the mCart and mBell items exist for any
        // badge update it triggers.
        presenter.onOptionsMenuCreated()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing and nulling the view means later presenter callbacks find no view, and the
        // presenter.view?. calls here become no-ops.
        presenter.eventBusSubscriber.unsubscribe("services_home")
        presenter.view = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.mCart -> {
                // When isDebounced() reports true, the tap is consumed with no action; the bell
                // item below uses the same guard.
                if (isDebounced()) {
                    return true
                }
                presenter.view?.dismissDialog()
                return true
            }
            R.id.mBell -> {
                if (isDebounced()) {
                    return true
                }
                presenter.view?.showEmptyMessage()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The header is marked dirty on every resume, and the coroutine then syncs the device
        // token before refreshing the UI, in that order.
        presenter.headerDirty = true

        presenter.scopeProvider.scope.launch {
            presenter.syncDeviceToken()

            presenter.refreshUI()
        }

        // A drawer action leaves the drawer open while the next screen is shown; it is closed here
        // on return, only once per click.
        if (drawerActionPending) {
            drawerActionPending = false
            binding.drawerLayout.closeDrawers()
        }
    }

    override fun showMessage() {
        // Closes the drawers right away and cancels any pending close from onResume.
        drawerActionPending = false
        binding.drawerLayout.closeDrawers()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
