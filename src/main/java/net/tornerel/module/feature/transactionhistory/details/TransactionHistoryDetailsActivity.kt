/*
 * Shows the details of one transaction-history entry as a scrolling list of rows, and acts as the
 * view for TransactionHistoryDetailsPresenter. onCreate builds the argument from an "order_id"
 * string extra or a parcelable extra, then hands it and this activity to the presenter. It then
 * calls loadByType and subscribes the presenter to its event bus, and onDestroy undoes both links.
 * The presenter drives the screen through the view methods, which add rows to the shared items
 * list and push it to a FlexibleAdapter, switch layout parts on or off, or open dialogs.
 * bindHolder must run before showItems, because showItems reads the section header that bindHolder
 * creates.
 */
package net.tornerel.module.feature.transactionhistory.details

import addtocart.AppBarOffsetListener
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.history.DeliveryDetailsItem
import app.history.DetailsItem
import app.history.ReservationOthersItem
import app.history.ReservationTableItem
import app.history.SectionHeaderItem
import app.history.TransactionHistoryDetailsArgument
import app.history.TransactionHistoryDetailsView
import app.image.ImageLoader
import app.network.gone
import app.network.setOnClick
import app.network.visible
import app.orders.DisplayableOrderLine
import app.renbemex.CollapsingDetailBinding
import app.trackorder.TrackOrderStatus
import address4.Coordinates
import bririvel.OrderLineItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import javax.inject.Inject
import net.tornerel.hungrily.feature.shared.enums.TransactionType
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.module.feature.transactionhistory.trackorder.TrackOrderBottomSheet
import intents.DataMapperUtils.directionsIntent
import net.raquezha.hookr.Hookrs
import app.ui.dialog.AlertDialogFragment
import ui.holder.ItemHolderBase
import ui.recycler.RecyclerLayoutHelper
import app.view.ImageLoaderHelper
import net.raquezha.hookr.ExternalAppLauncher
import viewutil.DialogLauncher

class TransactionHistoryDetailsActivity: HungrilyActivity(), TransactionHistoryDetailsView {
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var presenter: TransactionHistoryDetailsPresenter
    /**
     * bindHolder creates this header from the ordered count, so a count of 3 gives "ORDERED ITEMS
     * (3)". If showItems runs before bindHolder, reading it throws because the lateinit is still
     * unset.
     */
    private lateinit var orderedItemsFlexiHeader: SectionHeaderItem

    /**
     * Detail rows, kept in the order the view methods add them. No method in this class clears the
     * list, so a reload through onNewIntent adds new rows after the existing ones.
     */
    private val items = mutableListOf<ItemHolderBase>()

    /**
     * Lazy, so the layout is inflated on first use; onCreate uses its root as the content view.
     */
    val binding by lazy{ CollapsingDetailBinding.inflate(layoutInflater)}

    override fun showSubtitle(reference: String) {
        binding.title.visibility = View.VISIBLE
        binding.title.text = reference
    }

    /**
     * Adds a merchant row without refreshing the adapter, so the row appears only when a later
     * method calls updateDataSet.
     */
    override fun showError(merchantName: String, title: String) {
        items.add(
            DetailsItem(title, DetailsFlexiItemType.MERCHANT, merchantName, null)
        )
    }

    override fun showTitleText(businessLogoUrl: String) {
        ImageLoaderHelper.loadImage(
            imageLoader,
            binding.imageview,
            businessLogoUrl,
            net.tornerel.hungrily.R.drawable.ic_restaurant_logo_placeholder,
            width = 120,
            height = 120
        )
    }

    /**
     * Adds a remarks row and then pushes the whole list, so rows queued earlier without a refresh
     * appear at the same time.
     */
    override fun showAmount(remarks: String, label: String) {
        items.add(
            DetailsItem(label, DetailsFlexiItemType.REMARKS, remarks, null)
        )
        adapter.updateDataSet(items, true)
    }

    override fun showItemsAddedToCartDialog(merchantName: String, items: String) {
        AlertDialogFragment().apply {
            this.setTitle("Items added to cart")
            this.setMessage("The following items from $merchantName have been added to your cart: \n \n"+items)
            this.setCancelable(false)
            this.setConfirmButton("Go to Cart") {
                // The confirm button goes through the presenter's view to dismissDialog, which
                // calls navigator.onBackPressed. After onDestroy that view is null, so the safe
                // call does nothing.
                this@TransactionHistoryDetailsActivity.presenter.view?.dismissDialog()
            }
        }.let { DialogLauncher.show(it, supportFragmentManager, "items_added_to_cart_dialog") }
    }

    override fun navigateBack() {
        this.navigator.onResume()
    }


    override fun showEmptyState() {
        binding.labelSpecificsPrimary.visibility = View.GONE
    }


    override fun showOrderLines(title: String, subtitle: String, date: String, list: List<TrackOrderStatus>) {
        val dialog = TrackOrderBottomSheet.newInstance(title, subtitle, date, list)
        // The bottom sheet cannot be cancelled, so only its own controls can close it.
        dialog.setCancelable(false)
        DialogLauncher.show(dialog, supportFragmentManager, "trackorder")
    }

    override fun showTimeRange(label: String?, fullAddress: String, header: String) {
        // A null label becomes "Address" in the location row.
        items.add(
            DetailsItem(header, DetailsFlexiItemType.LOCATION, label?:"Address", fullAddress)
        )
    }

    override fun showReservation(reservedDate: String, guests: String, startedAt: String, endedAt: String) {
        items.add(
            ReservationOthersItem(reservedDate, startedAt, endedAt, guests)
        )
        adapter.updateDataSet(items, true)
    }

    override fun closeScreen() {
        finish()
    }

    override fun showDetails(guests: String, startedAt: String, endedAt: String) {
        items.add(
            ReservationTableItem(startedAt, endedAt, guests)
        )
        adapter.updateDataSet(items, true)
    }

    override fun showMessage(purpose: String) {
        items.add(
            DetailsItem("RESERVATION DETAILS", DetailsFlexiItemType.PURPOSE, purpose, null)
        )
        adapter.updateDataSet(items, true)
    }

    override fun showSummary(coordinates: Coordinates) {
        startActivity(directionsIntent(coordinates.latitude.toString(), coordinates.longitude.toString()))
    }

    /**
     * Adds the user row with the name and mobile number, with no adapter refresh.
     */
    override fun showDateTime(fullName: String, mobileNumber: String, label: String) {
        items.add(
            DetailsItem(label, DetailsFlexiItemType.USER, fullName, mobileNumber)
        )
    }

    override fun hideProgress() {
        // Hides the content and shows the progress bar; showProgress does the reverse.
        binding.coordinatorlayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showOrderDetails(businessName: String, subtitle: String?) {
        binding.title.visibility = View.VISIBLE
        binding.title.text = businessName
        // A null or empty subtitle hides the secondary label instead of showing it blank.
        if(!subtitle.isNullOrEmpty()) {
            binding.labelSpecificsPrimary.visibility = View.VISIBLE
            binding.labelSpecificsPrimary.text = subtitle
        } else {
            binding.labelSpecificsPrimary.visibility = View.GONE
        }
    }

    override fun showDivider() {
        binding.monthButton.visible()
    }

    override fun showTitle(reference: String) {
        this.items.add(DetailsItem("RESERVATION DETAILS", DetailsFlexiItemType.REFERENCE, reference, null))
        adapter.updateDataSet(items, true)
    }

    override fun refresh() {
        // Only shows an error toast; the list is not reloaded.
        this.showToast(ToastType.ERROR, "Mobile number is not available to call")
    }

    /**
     * Sets up the reservation layout: the inner container is shown and the outer container is
     * hidden. dateButton goes to presenter.showMessage, and yearButton opens directions only when
     * the reservation has coordinates.
     */
    override fun showReservationsButtons() {
        binding.btnTopFlow.visibility = View.VISIBLE
        binding.labelPrimary.text = getString(net.tornerel.hungrily.R.string.transactionhistory_details_reservation_button_label2)

        binding.constraintLayout.visibility = View.VISIBLE
        binding.detailsInnerContainer.visibility = View.VISIBLE
        binding.detailsOuterContainer.visibility = View.GONE

        binding.dateButton.setOnClick {
            this.presenter.showMessage()
        }

        binding.yearButton.setOnClick {
            val reservation = this.presenter.reservation
            when(reservation.coordinates) {
                null -> {
                    this.presenter.view?.showToast(ToastType.ERROR, "Directions not available!")
                }
                else -> {
                    // The when branch above has already checked that the coordinates are not null.
                    this.presenter.view?.showSummary(this.presenter.reservation.coordinates!!)
                }
            }
        }
    }


    override fun hideContent() {
        navigator.onEmpty()
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.GONE
        binding.coordinatorlayout.visibility = View.VISIBLE
    }

    /**
     * count is used only in the header label. total and details become a MONEY row that is queued
     * without an adapter refresh.
     */
    override fun bindHolder(total: String, count: Int, details: DeliveryDetailsItem.DeliveryDetails?) {
        orderedItemsFlexiHeader = SectionHeaderItem("ORDERED ITEMS ($count)")
        this.items.add(
            DeliveryDetailsItem("ORDER DETAILS", DetailsFlexiItemType.MONEY, total, details)
        )
    }

    override fun showConfirmReorderDialog(referenceNumber: String, onReorder: () -> Unit) {
        val dialog = AlertDialogFragment().apply {
            title = "Reorder items?"
            setMessage("This will add available products from Ref No. ${referenceNumber} to your cart. You may also add more to your cart afterwards.")
            setCancelable(false)

            // onReorder runs only when the user confirms; Cancel just closes the dialog.
            setConfirmButton("Reorder") {
                onReorder()
            }
            setCancelButton("Cancel") {
            }

        }

        DialogLauncher.show(dialog, supportFragmentManager, "confirm_reorder_dialog")
    }

    override fun showConflictInCartDialog(merchantName: String) {
        val dialog = AlertDialogFragment().apply {
            setTitle("Conflict in adding items")
            setMessage("You can only order from one restaurant at a time. Adding items from this order will clear the item/s from ${merchantName} in your cart.")
            setCancelable(false)

            // Confirming calls presenter.onOverrideCartButtonClicked. This dialog uses the same
            // fragment tag as the reorder confirmation.
            setConfirmButton("Reorder") {
                presenter.onOverrideCartButtonClicked()
            }
            setCancelButton("Cancel") {
            }

        }

        DialogLauncher.show(dialog, supportFragmentManager, "confirm_reorder_dialog")
    }

    override fun showRetry() {
        binding.monthButton.gone()
    }

    override fun showDeliveryButtons(showReorderButton: Boolean) {
        binding.btnTopFlow.visibility = View.VISIBLE
        binding.labelPrimary.text = getString(net.tornerel.hungrily.R.string.transactionhistory_details_delivery_button_label2)
        binding.labelPrimaryCaption.text = getString(net.tornerel.hungrily.R.string.transactionhistory_details_delivery_button_label3)

        binding.constraintLayout.visibility = View.VISIBLE
        binding.detailsInnerContainer.visibility = View.VISIBLE
        // Only the outer container depends on showReorderButton; the inner container is always
        // shown here.
        binding.detailsOuterContainer.visibility = if (showReorderButton) View.VISIBLE else View.GONE


        binding.dateButton.setOnClick {
            this.presenter.showMessage()
        }

        binding.yearButton.setOnClick {
            this.presenter.onTrackOrderButtonClicked()
        }

        binding.monthsButton.setOnClick {
            presenter.onReorderItemsClicked()
        }
    }

    /**
     * The adapter starts empty and is filled by updateDataSet calls.
     * setDisplayHeadersAtStartUp(true) makes header items show when data first arrives.
     */
    private val adapter by lazy {
        FlexibleAdapter(emptyList<ItemHolderBase>()).apply {
            setDisplayHeadersAtStartUp(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // An "order_id" extra opens a delivery order; otherwise the parcelable argument is required.
        val args = try {
            // Example: an "order_id" of "42" gives an argument with id 42 and type DELIVERY. A
            // missing extra makes the !! throw, and a non-numeric one makes toInt throw. Both are
            // caught, and the code then falls back to the parcelable extra or throws
            // IllegalStateException.
            TransactionHistoryDetailsArgument(
                intent?.extras?.getString("order_id")?.toInt()!!,
                TransactionType.DELIVERY.name,
                false
            )

        } catch (e: Exception) {
            if (intent.getParcelableExtra<TransactionHistoryDetailsArgument>("feature-transactionhistory-details-args.details") != null){
                intent.getParcelableExtra<TransactionHistoryDetailsArgument>("feature-transactionhistory-details-args.details")!!
            } else throw IllegalStateException("No arguments found when start this Activity. Please use TransactionHistoryDetailsActivity.ARGS_TRANSACTION_HISTORY_DETAILS_NAMEas Key and pass the TransactionHistoryDetailsArgument")
        }
        // args and view are set before loadByType, so the presenter has its input ready and its
        // callbacks reach this activity.
        presenter.args = args
        presenter.view = this
        presenter.loadByType()
        presenter.eventBusSubscriber.subscribe(TransactionHistoryDetailsPresenter.TAG, presenter)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Because the adapter is lazy, rows pushed by loadByType above go into the same adapter
        // that is attached here.
        binding.recyclerviewSymptoms.adapter = adapter
        RecyclerLayoutHelper.setup(this, binding.recyclerviewSymptoms, null, false)

        binding.appbarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // Sets presenter.loaded before navigating, so the next onResume calls updateActionButtons
        // once.
        binding.monthButton.setOnClick {
            presenter.loaded = true
            presenter.view?.navigateBack()
        }

        binding.imageview2.setOnClick {
            // Passes the argument id to showCount, which forwards it to navigator.onSelect.
            this.presenter.view?.showCount(this.presenter.args.id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reverses the view link and the event-bus subscription made in onCreate, using the same
        // TAG.
        presenter.view = null
        presenter.eventBusSubscriber.unsubscribe(TransactionHistoryDetailsPresenter.TAG)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A new "order_id" replaces the args and reloads the screen, and an intent without it
        // changes nothing. This path has no try block, so a non-numeric id throws from toInt here.
        intent?.extras?.getString("order_id")?.let { id ->
            presenter.args = TransactionHistoryDetailsArgument(id.toInt(), TransactionType.DELIVERY.name, false)
            presenter.loadByType()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar's up arrow acts the same as the back button.
            android.R.id.home -> {
                this.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        // The flag is reset after one use, so later resumes skip updateActionButtons until
        // monthButton sets it again.
        if (presenter.loaded) {
            presenter.updateActionButtons()
            presenter.loaded = false
        }
    }

    override fun showErrorDialog(title: String?, message: String) {
        AlertDialogFragment().apply {
            this.title = title
            this.setMessage(message)
            this.setCancelable(false)
            // The OK action is empty; confirming only closes the dialog.
            this.setConfirmButton("OK") {

            }
        }.let { DialogLauncher.show(it, supportFragmentManager, "error_dialog") }
    }

    override fun dismissDialog() {
        this.navigator.onBackPressed()
    }

    /**
     * The local items list shadows the field. The adapter gets the queued detail rows, then the
     * ordered-items header, then one OrderLineItem per line, so 4 detail rows and 2 lines give 7
     * entries. The field itself still holds only the detail rows.
     */
    override fun showItems(list: List<DisplayableOrderLine>) {
        val items = list.map {
            OrderLineItem(
                it,
                imageLoader
            )
        }

        adapter.updateDataSet(
            listOf(this.items, listOf(orderedItemsFlexiHeader), items).flatten(),
            true
        )
    }

    override fun openPhoneDialer(mobileNumber: String) {
        // Starts the phone-call action with the given number, and passes a lambda that shows an
        // error toast.
        ExternalAppLauncher(this).launch(Hookrs.PHONE_CALL, null, mobileNumber) {
            showToast(
                ToastType.ERROR,
                "Could not make a phone call at the moment"
            )
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun showCount(count: Int) {
        // Forwards the number to navigator.onSelect.
        this.navigator.onSelect(count)
    }
}
