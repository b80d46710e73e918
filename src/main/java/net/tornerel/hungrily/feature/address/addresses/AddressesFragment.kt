/*
 * Shows the user's saved addresses in a swipeable list and passes selection, creation, editing and
 * deletion between a presenter and the host activity. onCreate checks that the host context
 * implements OnAddressFragmentListener and builds the adapter, so it has to run before
 * onViewCreated, which attaches the presenter, asks it to load addresses and subscribes it to the
 * event bus; onDestroyView undoes both. The presenter answers through the LocationView methods:
 * showItems rebuilds the rows, requestLocations asks the user to confirm a delete, and
 * selectAddress, showItem and showEmptyState hand control to the activity. Open swipe menus are
 * closed by address id when the user edits a row or cancels a delete.
 */
package net.tornerel.hungrily.feature.address.addresses

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.ViewBinderHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.address.model.AddressItem
import app.address.model.AddressType
import app.listeners.ClickDispatcher
import address2.Address as Address2
import app.location.view.LocationView
import app.network.setOnClick
import app.ui.binding.ListScreenBinding
import app.view.DebouncedItemClickListener
import app.ui.dialog.AlertDialogFragment
import viewutil.DialogLauncher
import javax.inject.Inject
import net.tornerel.hungrily.feature.address.AddressFlexiItem
import net.tornerel.hungrily.feature.shared.engine.AddressExt
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment

class AddressesFragment : HGBaseFragment(), LocationView {

  @Inject lateinit var presenter: AddressPresenter

  /**
   * Built in onCreate, which runs before onViewCreated attaches it to the RecyclerView.
   */
  private lateinit var adapter: FlexibleAdapter<AddressFlexiItem>
  private lateinit var rvAddresses: RecyclerView

  /**
   * Inflated on first access and reused for the fragment's lifetime, so onCreateView and every
   * later binding access share one view tree.
   */
  private val binding by lazy { ListScreenBinding.inflate(layoutInflater) }

  interface OnAddressFragmentListener {

    fun onEditAddress(id: Int)

    fun onNewAddress()

    fun onAddressSelected(id: Int)
  }

  /**
   * Assigned in onCreate from the host context; using it before then throws because it is
   * lateinit.
   */
  private lateinit var onAddressFragmentListener: OnAddressFragmentListener

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The view is set before loading starts so that results from loadAddresses can reach this
    // fragment.
    presenter.view = this
    presenter.loadAddresses(showProgressDialog = true, isReload = false)
    presenter.eventBusSubscriber.apply {
      subscribe(tag = "AddressPresenter", listener = presenter)
    }

    rvAddresses = binding.recyclerView
    rvAddresses.layoutManager = LinearLayoutManager(requireContext())
    rvAddresses.setHasFixedSize(true)
    rvAddresses.adapter = adapter
    adapter.setAnimateChangesWithDiffUtil(true)

    val toolbar = binding.toolbar
    setToolbar(toolbar)
    requireActionBar().title = ""
    requireActionBar().setDisplayHomeAsUpEnabled(true)
    requireActionBar().setDisplayShowHomeEnabled(true)
    toolbar.setNavigationOnClickListener(ClickDispatcher(this))

    val newButton = binding.actionButton
    newButton.setOnClick {
      onAddressFragmentListener.onNewAddress()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The row click listener reaches selectAddress through presenter.view with a safe call, so
    // clicks after this point do nothing.
    presenter.view = null
    presenter.eventBusSubscriber.apply {
      unsubscribe(tag = "AddressPresenter")
    }
  }

  override fun selectAddress(addressId: Int) {
    onAddressFragmentListener.onAddressSelected(addressId)
  }

  override fun hideLoading5() {
    binding.emptyIndicator.visibility = View.GONE
  }

  override fun showProgress() {
    binding.emptyIndicator.visibility = View.VISIBLE
  }

  override fun showNewAddressButton() {
    binding.actionButton.visibility = View.VISIBLE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Fails fast when the host context does not implement the callback interface, since every
    // navigation action depends on it.
    if (context !is OnAddressFragmentListener) {
      throw IllegalStateException(
        "Please implement OnAddressFragmentListener"
      )
    }
    onAddressFragmentListener = context as OnAddressFragmentListener
    adapter = FlexibleAdapter(arrayListOf())
    // Clicks are routed through presenter.view rather than straight to selectAddress, so they are
    // dropped while no view is attached.
    adapter.mItemClickListener = DebouncedItemClickListener { _, position ->
      val address = adapter.getItem(position) as AddressFlexiItem
      val addressId = address.item.id
      presenter.view?.selectAddress(addressId)
    }
  }

  override fun hideLoading() {
    dismissDialogs()
  }

  @SuppressLint("DefaultLocale")
  override fun requestLocations(
    addressId: Int,
    addressName: String,
    onProceed: () -> Unit
  ) {
    val dialog = AlertDialogFragment().apply {
      title = "Delete Address"
      setMessage(String.format("Are you sure you want to remove %s from your Addresses?", addressName))
      setCancelable(false)
      setConfirmButton("Delete") {
        onProceed()
      }
      // Takes the platform cancel string and upper-cases its first character, so "cancel" becomes
      // "Cancel".
      setCancelButton(this@AddressesFragment.getString(android.R.string.cancel).replaceFirstChar { it.uppercase() }) {
        closeItemSwipe(addressId)
      }
    }
    DialogLauncher.show(dialog, childFragmentManager, "dialog_delete_address_confirmation")
  }

  // Closes the swipe menu of the item with the given address id, if it is shown.
  private fun closeItemSwipe(addressId: Int){
    // first throws when no row has this id, and the catch turns that into null so an unknown id is
    // ignored.
    val item = try {
      adapter.currentItems.first { (it as AddressFlexiItem).item.id == addressId }
    } catch (e: Exception) {
      null
    }
    item?.let {
      (it as AddressFlexiItem).binding.secondarySwipeLayout.close(false)
    }
  }

  override fun showTitle(title: String) {
    showLoading(null, title)
  }

  override fun showItems(items: List<Address2>) {
    // One ViewBinderHelper is shared by every row built in this call.
    val binderHelper = ViewBinderHelper()
    val adapterItems = arrayListOf<AddressFlexiItem>()
    for (item in items) {
      val actionListener = object : AddressFlexiItem.AddressActionListener {
        override fun onDeleteClick(id: Int) {
          presenter.onDeleteAddressClicked(id)
        }

        override fun onEditClick(id: Int) {
          closeItemSwipe(id)
          presenter.onEditAddress(id)
        }
      }

      // A null name falls back to the "Default" label; a non-empty landmark goes on a new line, so
      // "12 Main St" with landmark "Park" becomes "12 Main St \nNearby Landmark: Park".
      val model = AddressItem(
        id = item.id,
        type = AddressType.Companion.fromLabel(item.name ?: "Default"),
        address = with(AddressExt) { item.completeAddress() }.let {
          if (item.landmark.isNullOrEmpty()) {
            it
          } else {
            "$it \nNearby Landmark: ${item.landmark}"
          }
        }
      )
      adapterItems.add(
        AddressFlexiItem(
          item = model, viewBinderHelper = binderHelper, swipedRevealedClickedListener = actionListener
        )
      )
    }

    // Replaces the whole data set; the DiffUtil setting from onViewCreated decides how changes are
    // animated.
    adapter.updateDataSet(adapterItems, false)
  }

  override fun showItem(item: Address2) {
    onAddressFragmentListener.onEditAddress(id = item.id)
  }

  override fun showEmptyState() {
    // An empty address list closes the host activity instead of showing an empty screen.
    activity?.finish()
  }

  companion object {
    const val defaultIndex = 0

  }
}
