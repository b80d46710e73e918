/*
 * Shows one saved address and offers to edit or delete it. An injected presenter drives the screen
 * by calling back through the MapView methods, which fill labels, text fields and a static map
 * image. onCreate gives the presenter the address id and takes the host context as the edit
 * listener. onViewCreated attaches the view, subscribes the presenter under the key
 * "ViewAddressPresenter" and calls setup. onDestroyView detaches the view and unsubscribes under
 * the same key.
 */
package net.tornerel.hungrily.feature.address.view

import app.address.model.AddressType
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.network.setOnClick
import app.ui.dialog.AlertDialogFragment
import app.image.ImageLoader
import app.view.ImageLoaderHelper
import javax.inject.Inject
import map.MapView
import net.tornerel.hungrily.databinding.AddressViewFragmentBinding
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import app.model3.Bounds
import viewutil.DialogLauncher

class ViewAddressFragment : HGBaseFragment(), MapView {

    @Inject
    lateinit var presenter: ViewAddressPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var appGoogleMapRequirement: Bounds

    /**
     * Inflated on first access and kept, so onCreateView returns the same root view each time.
     */
    val binding by lazy {
        AddressViewFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Set in onCreate from the host context; a host that does not implement the interface makes
     * that cast throw.
     */
    lateinit var listener: OnViewAddressFragmentListener

    override fun showPlace(addressType: AddressType) {
        binding.tvTitle.setText(addressType.label)
        binding.ivIcon.setImageResource(addressType.iconRes)
        binding.flImage.setBackgroundResource(addressType.circleDrawableRes)
    }

    override fun clearMap() {
        // Leaves the screen through the activity's back handling, and does nothing once the
        // fragment is detached.
        activity?.onBackPressed()
    }

    override fun showRoute(selectedAddress: String?, address: String?) {
        binding.tvBarangay.setText(selectedAddress)
        binding.tvCity.setText(address)
    }

    override fun showMessage(message: String) {
        binding.etStreetSubdivision.setText(message)
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so only a button closes it; only
     * Delete runs onProceed, and Cancel does nothing more.
     */
    override fun fetchAddress(address: String, onProceed: () -> Unit) {
        val dialog = AlertDialogFragment().apply {
            title = "Delete Address"
            setMessage(address)
            isCancelable = false
            setConfirmButton("Delete") {
                onProceed()
            }
            setCancelButton(this@ViewAddressFragment.getString(android.R.string.cancel)) { }
        }
        DialogLauncher.show(
            dialog,
            childFragmentManager,
            "dialog_delete_address_confirmation"
        )
    }

    override fun hideMarker() {
        // Passes the id from the arguments, not the presenter's copy, to the host.
        listener.onEditAddress(requireArguments().getInt("key_address_id"))
    }

    /**
     * Coordinates 14.5 and 121.0 give center=14.5,121.0 at zoom 14 in a 500x300 image; the key is
     * a string resource whose id comes from the injected Bounds.
     */
    override fun moveCamera(latitude: Double, longitude: Double) {
        // Static map preview of the address location
        val staticMapUrl = "https://maps.googleapis.com/maps/api/staticmap?" +
                "center=$latitude,$longitude&zoom=14" +
                "&size=500x300&key=${getString(appGoogleMapRequirement.max)}"
        ImageLoaderHelper.loadImageWithPlaceholder(
            imageLoader,
            binding.ivDummyMap,
            staticMapUrl,
            net.tornerel.hungrily.R.drawable.address_pin_placeholder
        )
    }

    override fun showTitle(title: String) {
        binding.etNearbyLandmark.setText(title)
    }

    override fun showSubtitle(subtitle: String) {
        binding.etHouseAndBuilding.setText(subtitle)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener = context as OnViewAddressFragmentListener
        // getInt returns 0 for a missing key, so the -1 check in onViewCreated rejects only an
        // explicit -1.
        presenter.addressId = requireArguments().getInt("key_address_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the view first stops presenter callbacks from reaching the destroyed views.
        presenter.view = null
        presenter.eventBusSubscriber.unsubscribe("ViewAddressPresenter")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)

        requireActionBar.title = ""
        requireActionBar.setDisplayHomeAsUpEnabled(true)
        requireActionBar.setDisplayShowHomeEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            // Finishes the whole activity rather than popping the fragment.
            activity?.finish()
        }
        // The fields only display values, so their cursors are hidden.
        binding.etHouseAndBuilding.editText.isCursorVisible = false
        binding.etStreetSubdivision.editText.isCursorVisible = false
        binding.etNearbyLandmark.editText.isCursorVisible = false

        // The view is attached before setup so that setup's callbacks reach this fragment.
        presenter.view = this

        if (presenter.addressId == -1) {
            throw IllegalArgumentException("Address id can't be ${presenter.addressId}")
        }

        with(presenter) {
            eventBusSubscriber.subscribe("ViewAddressPresenter", this)
            setup()
        }

        // Goes through presenter.view, which is this fragment while attached and null after
        // onDestroyView.
        binding.llEdit.setOnClick { presenter.view?.hideMarker() }

        binding.llDelete.setOnClick {
            presenter.onDeleteClicked()
        }
    }

    companion object {

    }

    interface OnViewAddressFragmentListener {
        fun onEditAddress(addressId: Int)
    }
}
