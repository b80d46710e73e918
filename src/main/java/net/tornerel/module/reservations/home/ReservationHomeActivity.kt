package net.tornerel.module.reservations.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager
import java.util.ArrayList
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.helpers.CarouselHelper
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.navigation.ReservationType
import net.tornerel.hungrily.feature.shared.navigation.commands.AuthenticateNavCommand
import net.tornerel.module.reservations.home.presenter.CateringReservationHomePresenter
import net.tornerel.module.reservations.home.presenter.TableReservationHomePresenter
import net.tornerel.module.reservations.home.presenter.NorraRioHomePresenter
import reservation.home.BottomSheetCallback
import reservation.home.CarouselItemListener
import reservation.home.FeaturedItem
import reservation.home.ReservationHomeArgument
import reservation.home.ReservationHomePresenter
import reservation.home.ReservationHomeRunnable
import reservation.home.ReservationHomeServices
import reservation.home.ReservationHomeView
import reservation.home.ReservationSpanSizeLookup
import app.home.ui.ActiveAccountFlexiItem
import app.home.ui.FeaturedFlexiItem
import app.navigation2.AuthenticationLauncher
import app.navigation2.ReservationFormLauncher
import app.network.setOnClick
import app.ui.form.ListBinding
import app.ui.SpacingDecoration
import app.ui.ProgressBarTinter
import app.view.DebouncedItemClickListener
import app.errors.ScopeHolder
import app.image.ImageLoader
import app.navigation.args.ReservationTargetArguments
import viewutil.DialogLauncher
import binding.ProgressBinding
import app.carousel.CarouselItem
import home.items.ClassificationFlexiHeader
import home.items.ComingSoonAccountFlexiItem
import home.items.HeaderEndLineFlexiItem
import home.items.RecommendMerchantItem
import app.subscriber.AccountSubscriber as Account
import eu.davidea.flexibleadapter.items.IFlexible as AbstractFlexibleItem
import app.ui.dialog.AlertDialogFragment

/*
The ReservationHomeActivity class is responsible for handling the logic and interactions of the reservation
home screen . It extends the HungrilyActivity class and implements the ReservationHomeView
interface, which defines various functions for showing different views.*/

internal class ReservationHomeActivity : HungrilyActivity(), ReservationHomeView {

    companion object {
        /**
         * createIntent writes this key and the reservationType getter reads it, so both must keep
         * the same value.
         */
        private const val ARGS_RESERVATION_TYPE: String = "feature-reservation-args.reservationtype"

        fun createIntent(context: Context, argument: ReservationHomeArgument): Intent {
            val intent = Intent(context, ReservationHomeActivity::class.java)

            val bundle = Bundle()
            bundle.putParcelable(ARGS_RESERVATION_TYPE, argument)
            intent.putExtras(bundle)

            return intent
        }
    }

    @Inject
    lateinit var authenticateNavCommand: AuthenticateNavCommand

    @Inject
    lateinit var factoryHome: ReservationHomeServices

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var reservationNavCommand: ReservationTargetArguments

    @Inject
    lateinit var scopeProvider: ScopeHolder

    /**
     * Lazy so the inflater is read only once the activity is attached; the first access is
     * setContentView in onCreate.
     */
    val binding by lazy { ListBinding.inflate(layoutInflater) }

    // Configures header display before the adapter is first used
    val adapter by lazy {
        // Built on first access, which in onCreate is the click listener assignment. It starts
        // with an empty list, and the show methods fill it later.
        FlexibleAdapter<AbstractFlexibleItem<*>>(arrayListOf()).apply {
            setDisplayHeadersAtStartUp(true)
        }
    }

    /**
     * One header instance is created per activity and passed to every coming-soon item. Items from
     * repeated showVenueLists calls all point at this same object.
     */
    private val comingSoonHeader = ClassificationFlexiHeader(-1, "Coming Soon")

    private val reservationType: ReservationType
        get() {
            // The argument is read from the intent on every access and never cached, and onCreate
            // reads it several times. Launching without createIntent makes the first read throw,
            // which happens when the presenter is chosen, after the content view is already set.
            val parcelable = intent.getParcelableExtra<ReservationHomeArgument>(ARGS_RESERVATION_TYPE)
            return if (parcelable != null) {
                parcelable.type
            } else {
                throw IllegalStateException("No arguments found when start this Activity. Please use Reservation" +
                        "HomeActivity.ARGS_RESERVATION_TYPEas Key and pass the ReservationHomeArgument")
            }
        }

    /**
     * Assigned once in onCreate from the launch argument. Any view callback reaching it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ReservationHomePresenter

    // The variable carouselHelper is used to store the CarouselHelper instance
    private lateinit var carouselHelper: CarouselHelper

    var initialLoad = true

    /* The override fun onCreate(savedInstanceState: Bundle?) method is overridden from the
    HungrilyActivity class and is responsible for initializing the view, presenter, and other
    necessary components.*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        (authenticateNavCommand as AuthenticationLauncher).registerLauncher(this)
        (reservationNavCommand as ReservationFormLauncher).registerLauncher(this)

        //Initializes the presenter based on the ReservationType, using a factory method.
        // It also passes the necessary dependencies to the presenter.
        // Handles different types of reservation views (TABLE, VENUE, CATERING) and sets
        // appropriate titles accordingly.
        presenter = when (reservationType) {
            // This when is an expression with no else branch, so every ReservationType needs a
            // branch that builds a presenter. A new enum value does not compile until one is
            // added.
            ReservationType.TABLE -> {
                val factoryMethod = factoryHome.factory.create(reservationType)
                // Unlike the VENUE and CATERING branches, the TABLE presenter takes
                // merchantService in the slot where the others take reservationService.
                TableReservationHomePresenter(
                    factoryMethod,
                    factoryHome.sessionService,
                    factoryHome.coroutineScopeProvider,
                    factoryHome.merchantService,
                    factoryHome.slackService,
                    factoryHome.serviceAreaService,
                    factoryHome.eventBusSubscriber
                )
            }
            ReservationType.VENUE -> {
                val factoryMethod = factoryHome.factory.create(reservationType)
                NorraRioHomePresenter(
                    factoryMethod,
                    factoryHome.sessionService,
                    factoryHome.coroutineScopeProvider,
                    factoryHome.reservationService,
                    factoryHome.slackService,
                    factoryHome.serviceAreaService,
                    factoryHome.eventBusSubscriber
                )
            }
            ReservationType.CATERING -> {
                val factoryMethod = factoryHome.factory.create(reservationType)
                CateringReservationHomePresenter(
                    factoryMethod,
                    factoryHome.sessionService,
                    factoryHome.coroutineScopeProvider,
                    factoryHome.reservationService,
                    factoryHome.slackService,
                    factoryHome.serviceAreaService,
                    factoryHome.eventBusSubscriber
                )
            }
        }

        when (reservationType) {
            ReservationType.TABLE -> binding.titleOne.text = "Table Reservation"
            ReservationType.VENUE -> binding.titleOne.text = "Venue Reservation"
            ReservationType.CATERING -> binding.titleOne.text = "Catering Service"
        }

        // Attach Presenter
        presenter.attachView(this)

        // Sets up the toolbar and RecyclerView in the layout, configuring their behaviors and adapters.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's own title is hidden because the screen title is the tvTitle text set
        // above.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        // The grid is 4 spans wide, and ReservationSpanSizeLookup sets each item's width. For
        // example, a span size of 4 fills a whole row and a span size of 1 takes a quarter of it.
        binding.recyclerView.layoutManager = SmoothScrollGridLayoutManager(this, 4).apply {
            spanSizeLookup = ReservationSpanSizeLookup(this@ReservationHomeActivity)
        }
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.dimen_margin_item_default_margin)
            )
        )

        //Sets up click listener for the adapter in the RecyclerView.
        // It handles clicks on ActiveAccountFlexiItem and RecommendMerchantItem instances, passing the corresponding account or triggering a retry in the presenter.
        adapter.mItemClickListener =
            DebouncedItemClickListener { _: View, pos: Int ->
                val item = adapter.getItem(pos)
                (item as? ActiveAccountFlexiItem)?.let { presenter.onVenueItemClick(it.account) }
                (item as? RecommendMerchantItem)?.let { presenter.onRetry() }
            }
        binding.recyclerView.adapter = adapter

        // Runs once the toolbar has been laid out
        binding.toolbar.post(ReservationHomeRunnable(this, 0))

        //Initializes a progress header view on the refresh layout.
        val refreshHeaderView = ProgressBinding.inflate(layoutInflater)
        binding.refreshLayout.setHeaderView(refreshHeaderView.root)
        // The refresh header's progress bar is tinted with colorPrimary.
        ProgressBarTinter.tint(refreshHeaderView.progressBar, ContextCompat.getColor(this, R.color.colorPrimary))

        /* Initializes the refresh layout and configures pull-to-refresh functionality.
        The BottomSheetCallback is set as the pull-to-refresh event handler.
        A second task is posted to the refresh layout with a 100 ms delay.
        */
        binding.refreshLayout.setPtrHandler(BottomSheetCallback(this))
        binding.refreshLayout.postDelayed(ReservationHomeRunnable(this, 1), 100)

        // Set up Carousel
        carouselHelper = CarouselHelper(binding.pager, binding.tabLayout).apply {
            listener = CarouselItemListener(this@ReservationHomeActivity)
            this.imageLoader = this@ReservationHomeActivity.imageLoader
            scopeProvider = this@ReservationHomeActivity.scopeProvider
        }

        binding.titleThree.setOnClick { presenter.onBackPressed() }

        // On Create Presenter
        presenter.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.reservation_home_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /*
    Handles the click event for the menu items. The home item calls presenter.onViewAll(); the R.id.mBell item
    calls presenter.onRefresh() unless the click is debounced.
    */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // There are no braces here, so only the next line depends on the check; the home item
        // still falls through to the mBell check and to super.
        if (item.itemId == android.R.id.home)
        presenter.onViewAll()

        if (item.itemId == R.id.mBell) {
            if (!isDebounced()) {
                presenter.onRefresh()
            }
        }
        // super's result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onResume() {
        presenter.onStart()
        super.onResume()
    }

    override fun showLoading() {
        finish()
    }

    override fun hideLoading() {
        // The presenters call hideLoading both after a progress message and after a refresh.
        super<HungrilyActivity>.hideLoading()
        binding.refreshLayout.apply {
            setPullToRefresh(true)
            refreshComplete()
        }
    }

    // Finishes this task's activities
    override fun showContent() {
        finishAffinity()
    }

    //Adds a FeaturedFlexiItem for the given featured items to the adapter.
    // Clicks on a featured item are passed to the presenter.
    override fun showSection(title: String, featuredItems: List<FeaturedItem>) {
        adapter.addScrollableHeader(
            FeaturedFlexiItem(
                title,
                featuredItems,
                imageLoader
            ) { featuredItem ->
                when (featuredItem) {
                    is FeaturedItem.FeaturedRestaurant -> presenter.onRestaurantClick(featuredItem)
                    is FeaturedItem.FeaturedVenue -> presenter.onVenueClick(featuredItem)
                    is FeaturedItem.FeaturedCateringPackage -> presenter.onCateringPackageClick(featuredItem)
                }

            }
        )
    }

    //Displays carousel items and starts scrolling.
    override fun showCarouselItems(carouselItems: List<CarouselItem>) {
        // The carousel is made visible before its items are set. carouselHelper is lateinit, so
        // calling this before onCreate throws.
        carouselHelper.viewPager.visibility = View.VISIBLE
        carouselHelper.setCarousels(carouselItems)
        carouselHelper.startScrolling()
    }

    /*Opens the catering reservation form.*/

    override fun updateBadge(total: Int, transactionId: Int, merchantId: Int) {
        // The target takes total, transactionId and merchantId by position, in this order.
        navigateToReservation(
            ReservationTargetArguments.ReservationTarget.Catering(
                total,
                transactionId,
                merchantId
            )
        )
    }

    /*Launches the sign-up flow and reports the result through the given callbacks.*/
    override fun setDialogActions(
        isAuthenticated: () -> Unit,
        isCanceled: () -> Unit
    ) {
        (authenticateNavCommand as AuthenticationLauncher).launchAuthentication(AuthenticateNavCommand.Flow.SIGNUP) { result ->
            when (result) {
                AuthenticateNavCommand.Result.SUCCESS -> isAuthenticated()
                AuthenticateNavCommand.Result.CANCELED -> isCanceled()
                // A sign-up that still needs verification is reported through isAuthenticated, the
                // same as SUCCESS.
                AuthenticateNavCommand.Result.NEED_VERIFICATION -> isAuthenticated()
            }
        }
    }

    /*Shows the catering inquiries dialog with the tag (dialog) and passes the submitted values to onSubmit.
    * */
    override fun setOnReservationSubmit(onSubmit: (String, String, String, String, String) -> Unit) {
        // All three input dialogs share the tag "dialog". The listener is assigned after show is
        // called.
        SendCateringInquiriesDialog().also { dialog ->
            DialogLauncher.show(dialog, supportFragmentManager, "dialog")
            dialog.onSendCateringInquiriesDialogListener =
                object : SendCateringInquiriesDialog.OnSendCateringInquiriesDialogListener {
                    override fun submit(
                        serviceName: String,
                        serviceAddress: String,
                        name: String,
                        mobileNumber: String,
                        email: String
                    ) {
                        // The five Strings are forwarded by position. Swapping any two keeps the
                        // code compiling but passes the values in the wrong slots.
                        onSubmit(serviceName, serviceAddress, name, mobileNumber, email)
                    }
                }
        }
    }

    /*Shows the recommend restaurants dialog and passes the entered establishment to onSearch.
    * */
    override fun setOnSearchListener(onSearch: (String) -> Unit) {
        RecommendRestaurantsDialog().also { dialog ->
            DialogLauncher.show(dialog, supportFragmentManager, "dialog")
            dialog.onRecommendRestaurantsDialogListener =
                object : RecommendRestaurantsDialog.OnRecommendRestaurantsDialogListener {
                    override fun submit(establishment: String) {
                        onSearch(establishment)
                    }
                }
        }
    }

    /*Shows the recommend catering dialog; a cancel is passed to the presenter.*/
    override fun setOnSubmitListener(onSubmit: (String, String) -> Unit) {
        RecommendCateringDialog().also { dialog ->
            DialogLauncher.show(dialog, supportFragmentManager, "dialog")
            dialog.onRecommendCateringDialogListener =
                object : RecommendCateringDialog.OnRecommendCateringDialogListener {
                    override fun submit(cateringServiceName: String, serviceAddress: String) {
                        onSubmit(cateringServiceName, serviceAddress)
                    }

                    // Of the three input dialogs, only this one forwards a cancel.
                    override fun cancel() {
                        presenter.onMenuClick()
                    }

                }
        }
    }

    /*Updates the RecyclerView adapter with a list of flexible items.
    An ActiveAccountFlexiItem is created for each active account, followed by a
    ComingSoonAccountFlexiItem for each coming-soon account under the "Coming Soon" header.
    * */
    override fun showVenueLists(
        activeVenues: List<Account>,
        comingSoonVenues: List<Account>
    ) {
        val activeItems = ArrayList<AbstractFlexibleItem<*>>()
        // Active venues come first, followed by coming-soon venues, all in one list that is handed
        // to the adapter together.
        activeItems.addAll(activeVenues.map {
            ActiveAccountFlexiItem(
                it,
                imageLoader
            )
        })

        activeItems.addAll(comingSoonVenues.map {
            // A null logo or short description becomes an empty string, so ComingSoonItem always
            // receives non-null text.
            ComingSoonAccountFlexiItem(
                ComingSoonAccountFlexiItem.ComingSoonItem(
                    it.name,
                    it.logo?.defaultUrl ?: "",
                    it.shortDescription ?: ""
                ),
                imageLoader,
                comingSoonHeader
            )
        })

        adapter.updateDataSet(activeItems, false)
    }

    /**
     * Opens the venue reservation form.
     *
     * @param from The start time of the time slot.
     * @param to The end time of the time slot.
     * @param transactionId The transaction ID associated with the reservation.
     */
    override fun showTimeSlot(from: Int, to: Int, transactionId: Int) {
        // from, to and transactionId are passed to the Venue target by position, in this order.
        navigateToReservation(
            ReservationTargetArguments.ReservationTarget.Venue(
                from,
                to,
                transactionId
            )
        )
    }

    /**
     * Opens the table reservation form.
     */
    override fun showPageIndicator(pos: Int, total: Int) {
        // pos and total are passed to the Table target by position, in this order.
        navigateToReservation(ReservationTargetArguments.ReservationTarget.Table(pos, total))
    }

    /**
     * A function to show a non-cancelable alert dialog with a title, a message and an OK button.
     *
     * @param title The title to display in the alert dialog.
     * @param message The message to display in the alert dialog.
     */
    override fun showAlert(title: String, message: String) {
        // The dialog cannot be cancelled, so it is closed through its OK button; that button's
        // handler does nothing of its own.
        val alertDialog =
            AlertDialogFragment().also { dialog ->
                dialog.isCancelable = false
                dialog.title = title
                dialog.message = message
                dialog.setConfirmButton(getString(android.R.string.ok)) { }
            }
        DialogLauncher.replace(alertDialog, supportFragmentManager, "message_dialog1")
    }

    /**
     * Shows the RecommendMerchantItem in the adapter.
     */
    override fun hideProgress() {
        adapter.removeAllScrollableFooters()
        adapter.addScrollableFooter(RecommendMerchantItem())
    }

    /**
     * Hides the carousel.
     */

    override fun showRetry() {
        // GONE also frees the carousel's layout space, so the content below moves up.
        binding.contentLayout.visibility = View.GONE

    }

    override fun showEmptyState() {
        navigator.dismiss()
    }

    /**
     * Shows the header end line item in the adapter.
     */
    override fun showNoResults() {
        adapter.removeAllScrollableHeaders()
        adapter.addScrollableHeader(HeaderEndLineFlexiItem("header_end_line"))
    }

    /**
     * A function to update the header of the application with the provided
     * HomeHeader object.
     */
    override fun showHeader(header: HomeHeader) {
        binding.titleTwo.text = header.greetings
        //A sign-up message is shown in bold and in the primary color
        val message = if (header.message !is HomeHeader.Message.SignUpMessage) {
            header.message.text
        } else {
            null
        }
        // message is null only for a sign-up message. Then the text is wrapped in <b> and parsed
        // as HTML, so any markup already in that text is parsed too. Every other message is shown
        // as plain text.
        binding.titleThree.text = message ?: HtmlCompat.fromHtml("<b>${header.message.text}</b>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        val defaultColor = ContextCompat.getColor(this, R.color.colorOnBackgroundFlat80)
        val activeColor = ContextCompat.getColor(this, R.color.colorPrimary)
        binding.titleThree.setTextColor(
            if (header.message !is HomeHeader.Message.SignUpMessage) defaultColor else activeColor
        )

    }

    /**
     * Passes the start and end positions to the navigator.
     * @param start The starting position.
     * @param end The end position.
     */
    override fun setScrollOffset(start: Int, end: Int) {
        navigator.onRangeChanged(start, end)
    }

    override fun setPageCount(start: Int, end: Int) {
        navigator.scrollTo(start, end)
    }


    override fun showToast(value: String) {
        navigator.setTitle(value)
    }


    override fun dismiss() {
        finish()
    }

    // Opens the reservation form; a returned result is passed to the navigator and this screen is closed.
    private fun navigateToReservation(reservationTarget: ReservationTargetArguments.ReservationTarget) {
        (reservationNavCommand as ReservationFormLauncher).launchReservationForm(reservationTarget) { result ->
            if (result != null) {
                // Only a non-null result opens the reservation and closes this screen. A null
                // result leaves the screen open.
                navigator.showDialog(result.id, result.type.name)
                finish()
            }
        }
    }
}
