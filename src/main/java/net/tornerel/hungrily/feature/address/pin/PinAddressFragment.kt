/*
 * Hosts a map screen where the user pins a location and picks a city and barangay. It acts as the
 * view half of a presenter pair: lifecycle callbacks pass permission and GPS state into
 * PinAddressPresenter, and the presenter calls back into the LocationPickerView methods to show
 * lists, dialogs and camera moves. Presenter state (coordinates, selection, and the map-loaded and
 * navigated-away flags) is restored in onCreate from the saved bundle or, in edit mode, from the
 * arguments, and is written back in onSaveInstanceState. Location fixes come from the shared
 * LocationProvider, whose listener is set for each request and cleared in onDestroy. Two
 * CountdownTimer instances limit how long the screen waits for a fix and for the map, and a
 * confirmed pin leaves through the host's listener.
 */
package net.tornerel.hungrily.feature.address.pin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.address2.Location2 as Area
import com.edwnmrtnz.locationprovider.enums.LocationUpdateStatus
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import databinding.AddresssPinaddressFragmentBinding
import app.ui.dialog.AlertDialogFragment
import app.network.setOnClick
import core.result.Result2 as GeocodeResult
import com.edwnmrtnz.locationprovider.LocationProvider
import com.edwnmrtnz.locationprovider.LocationUpdateListener
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.address.pin.tools.GeocodeLoader
import net.tornerel.hungrily.feature.address.sheets.LocationBottomSheetDialog
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.widgets.SuggestYourAreaDialog
import app.location2.AddressSelection
import app.location2.LocationPickerView
import app.location2.PinMapReadyCallback
import app.address.model.AddressActions
import app.address.model.CountdownTimer
import java.util.Locale
import javax.inject.Inject
import viewutil.DialogLauncher

class PinAddressFragment : HGBaseFragment(), LocationPickerView {
    /**
     * Callback the host context must implement; onCreate casts the context to it, and
     * showLocationConfirmation is its only caller here.
     */
    interface OnPinAddressFragmentListener {
        fun onLocationConfirmed(location: LatLng, selection: AddressSelection)
    }

    /**
     * Must already be injected when onCreate runs, since onCreate writes to it first.
     */
    @Inject
    lateinit var presenter: PinAddressPresenter

    /**
     * Not assigned in this class; any camera move made before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleMap: GoogleMap
    private lateinit var geocoder: Geocoder

    /**
     * Set true by the location listener once a fix is accurate enough, and read by the fix timer's
     * tick handler to stop waiting early; reset to false at the start of each showChoiceDialog.
     */
    private var locationFound = false

    /**
     * timer limits the wait for a location fix and is created once in onCreate; mapTimer limits
     * the wait for the map and is replaced on each onPermissionGranted.
     */
    private var timer: CountdownTimer? = null
    private var mapTimer: CountdownTimer? = null

    private lateinit var onPinAddressFragmentListener: OnPinAddressFragmentListener
    @JvmField var isReady = true
    /**
     * Holds the outcome handlers for the pending permission request; showPermissionRationale sets
     * it just before launching, and the launcher result reads it.
     */
    @JvmField var permissionCallback: AddressActions.ActionListener? = null

    /**
     * Lazy, so the binding is inflated once per fragment instance and the same root is returned
     * whenever onCreateView runs again.
     */
    val binding: AddresssPinaddressFragmentBinding by lazy { AddresssPinaddressFragmentBinding.inflate(layoutInflater) }

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment reaches the created state.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.all { it.value }) {
                permissionCallback?.onConfirm()
            } else {
                permissionCallback?.onCancel()
            }
        }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException when the host context does not implement the listener.
        onPinAddressFragmentListener = context as OnPinAddressFragmentListener
        // getInt yields 0 when arguments exist but lack the key; merchantId is null only when
        // there are no arguments at all.
        presenter.merchantId = arguments?.getInt(KEY_ACCOUNT_ID)

        geocoder = Geocoder(requireContext(), Locale.getDefault())
        timer = CountdownTimer()

        // Both flags default to false on a fresh start, when there is no saved bundle.
        presenter.mapLoaded = savedInstanceState?.getBoolean(KEY_MAP_LOADED) ?: false
        presenter.navigatedAway = savedInstanceState?.getBoolean(KEY_NAVIGATED_AWAY) ?: false

        // The fallback coordinates apply only when there is no saved bundle; getDouble on a bundle
        // without the key returns 0.0, not null.
        presenter.coordinates =
            LatLng(
                savedInstanceState?.getDouble(KEY_LATITUDE) ?: 12.8797,
                savedInstanceState?.getDouble(KEY_LONGITUDE) ?: 121.7740
            )
        presenter.selection = savedInstanceState?.getParcelable(KEY_SELECTED_LOCATION)

        // Runs after the restore above, so in edit mode the argument selection and coordinates
        // replace any restored values; a missing one throws at the !! operator.
        presenter.isEditing = arguments?.getBoolean(KEY_EDIT_MODE) ?: false
        if (arguments?.getBoolean(KEY_EDIT_MODE) == true) {
            presenter.selection = requireArguments().getParcelable(KEY_SELECTED_LOCATION)!!
            presenter.coordinates = requireArguments().getParcelable(KEY_COORDINATES)!!

            // Read from the same argument as coordinates, so both start at the passed-in pin.
            presenter.originalCoordinates = requireArguments().getParcelable(KEY_COORDINATES)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the listener and context stops provider callbacks from reaching a destroyed
        // fragment, and the static instance is cleared as well.
        val locationProvider = LocationProvider
            .getInstance(requireContext())
        locationProvider.listener = null
        locationProvider.context = null
        LocationProvider.instance = null
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling both timers keeps their tick and finish handlers from running against a
        // fragment with no view; the presenter drops its view reference for the same reason.
        timer?.cancel()
        mapTimer?.cancel()
        presenter.view = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Latitude and longitude are stored as separate doubles, matching how onCreate reads them
        // back.
        outState.putBoolean(KEY_MAP_LOADED, presenter.mapLoaded)
        outState.putBoolean(KEY_NAVIGATED_AWAY, presenter.navigatedAway)
        outState.putDouble(KEY_LATITUDE, presenter.coordinates.latitude)
        outState.putDouble(KEY_LONGITUDE, presenter.coordinates.longitude)
        outState.putParcelable(KEY_SELECTED_LOCATION, presenter.selection)
    }

    override fun onStart() {
        super.onStart()
        val permission = hasLocationPermissions
        val gpsEnabled = isGpsEnabled
        // When the presenter has flagged that the user left the screen, the startup checks run
        // again with fresh permission and GPS readings, then the flag is cleared so this happens
        // once per return.
        if (presenter.navigatedAway) {
            presenter.onViewCreated(permission, gpsEnabled)
            presenter.navigatedAway = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        setToolbar(toolbar)
        requireActionBar.setTitle("")
        requireActionBar.setDisplayHomeAsUpEnabled(true)
        requireActionBar.setDisplayShowHomeEnabled(true)
        requireActionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close_24dp))
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        presenter.view = this

        // The map is requested only on a fresh creation; after a restore, the existing map
        // fragment is not asked again.
        if (savedInstanceState == null) {
            val mapFragment = childFragmentManager.findFragmentById(R.id.fMap) as SupportMapFragment
            mapFragment.getMapAsync(PinMapReadyCallback(this@PinAddressFragment))
        }

        // Called after presenter.view is set, so the presenter can call back into this view right
        // away.
        presenter.onViewCreated(hasLocationPermissions, isGpsEnabled)

        // Every tap goes to the presenter, which decides which of the view methods below to call.
        setOnClick(binding.btnConfirm) { presenter.onConfirmLocation() }
        setOnClick(binding.ivMyLocation) { presenter.onMyLocationClicked() }
        setOnClick(binding.tvTitle) { presenter.showCities() }
        setOnClick(binding.btnSelectBarangay) { presenter.showBarangays() }
    }

    /**
     * The confirm button doubles as the error display and shows the message as its label.
     */
    override fun showErrorMessage(message: String) {
        binding.btnConfirm.text = message
        binding.btnConfirm.visibility = View.VISIBLE
    }

    /**
     * Starts listening for a fix, with timer limiting the wait: the first update with accuracy
     * below 300 counts as found, and timing out or a non-fatal status leads to onProblem.
     */
    override fun showChoiceDialog(onLocationFound: () -> Unit, onProblem: () -> Unit) {
        locationFound = false
        timer?.timer?.start()

        timer?.apply {
            // Each tick checks whether the listener has already found a fix and, if so, cancels
            // the timer so onFinished never runs.
            onTicked = {
                if (locationFound) {
                    timer?.cancel()
                }
            }
            // Running out of time stops updates and hands control to the onProblem path.
            onFinished = {
                val getLocationData = LocationProvider.getInstance(requireContext())
                getLocationData.stopLocationUpdates()
                onProblem()
            }
        }

        // Check the device's location settings before listening for updates.
        LocationProvider.getInstance(requireContext()).startLocationUpdates()

        // The listener is assigned after startLocationUpdates and replaces any listener set by an
        // earlier call.
        val getLocationData = LocationProvider
            .getInstance(requireContext())

        getLocationData.listener =
            object : LocationUpdateListener {
                override fun onLocationUpdated(location: Location, accuracy: Float) {
                    // Example: an accuracy of 120 is accepted, the camera moves and updates stop;
                    // 450 is ignored and the wait goes on.
                    if (accuracy < 300F) {
                        locationFound = true
                        onLocationFound()
                        googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))

                        LocationProvider.getInstance(requireContext()).stopLocationUpdates()
                    }
                }

                override fun onLocationUpdateStatus(status: LocationUpdateStatus) {
                    // A missing permission or an unresolvable settings problem closes the screen;
                    // any other status stops updates and goes to onProblem, as a timeout does.
                    when (status) {
                        LocationUpdateStatus.NOT_RESOLVABLE,
                        LocationUpdateStatus.NO_PERMISSION,
                        -> {
                            showToast(ToastType.ERROR, "Requirements are not satisfied.")
                            activity?.onBackPressed()
                        }

                        else -> {
                            LocationProvider.getInstance(requireContext()).stopLocationUpdates()
                            onProblem()
                        }
                    }
                }

                override fun onLocationUpdatesStarted() {
                }

                override fun onLocationError(exception: Exception?) {
                    LocationProvider
                        .getInstance(requireContext())
                        .stopLocationUpdates()
                    // The message depends on the current state: with permission and GPS on, the
                    // exception's message is shown, falling back to a generic one when it is null.
                    if (hasLocationPermissions && isGpsEnabled) {
                        showToast(ToastType.ERROR, exception?.message ?: "We’re having some trouble with your request. Please try again.")
                    } else {
                        showToast(ToastType.ERROR, "Requirements are not satisfied.")
                    }
                    activity?.onBackPressed()
                }
            }
    }

    /**
     * Polls presenter.mapLoaded on each tick of a new timer and runs onMapLoaded once it is true;
     * if the timer finishes first, the screen closes with an error toast.
     */
    override fun onPermissionGranted(onMapLoaded: () -> Unit) {
        val countdown = CountdownTimer()
        mapTimer = countdown
        countdown.timer.start()
        countdown.onTicked = {
            if (presenter.mapLoaded) {
                onMapLoaded()
                countdown.cancel()
            }
        }

        countdown.onFinished = {
            activity?.onBackPressed()
            showToast(ToastType.ERROR, "Sorry, we can't load the map. Please try again")
        }
    }

    /**
     * Asks the user to turn on GPS: SURE runs onOkClicked and then opens the system location
     * settings, while NO shows a toast and leaves the screen.
     */
    override fun onPermissionDenied(onOkClicked: () -> Unit) {
        val dialogFragment = AlertDialogFragment()
        dialogFragment.title = "Enable GPS"
        dialogFragment.setMessage("Please enable your gps location.")
        dialogFragment
            .setConfirmButton("SURE") {
                onOkClicked()
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
        dialogFragment
            .setCancelButton("NO") {
                showToast(ToastType.ERROR, "You need to enable your gps location!")
                activity?.onBackPressed()
            }
        DialogLauncher.show(dialogFragment, childFragmentManager, "enable_gps_dialog")
    }


    override fun showCityName(message: String) {
        binding.tvTitle.text = message
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down_24dp, 0)
    }

    override fun onCityChanged() {
        binding.btnConfirm.visibility = View.GONE
    }

    override fun moveCameraTo(coordinates: LatLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(coordinates.latitude, coordinates.longitude)))
    }

    /**
     * Opens the suggestion dialog prefilled with current and passes its city and barangay to
     * onResult; the listener is attached right after show.
     */
    override fun searchAddress(current: String, onResult: (city: String, barangay: String) -> Unit) {
        val dialogFragment = SuggestYourAreaDialog.newInstance(current)
        DialogLauncher.show(dialogFragment, childFragmentManager, "suggest_barangay")

        dialogFragment.onSuggestAreaDialogListener =
            object : SuggestYourAreaDialog.OnSuggestAreaDialogListener {
                override fun onSuggestArea(city: String, barangay: String) {
                    onResult(city, barangay)
                }
            }
    }

    override fun showBarangayName(message: String) {
        binding.btnSelectBarangay.text = message
    }

    /**
     * Not cancelable, so the user must choose Retry or Close to dismiss it.
     */
    override fun showConfirmation(
        onRetry: () -> Unit,
        onCancel: () -> Unit,
    ) {
        val dialog =
            AlertDialogFragment()
                .apply {
                    title = "Sorry!"
                    setMessage("We're having some trouble accessing your location. Please try again.")
                    isCancelable = false
                    setConfirmButton("Retry") {
                        onRetry()
                    }
                    setCancelButton("Close") {
                        onCancel()
                    }
                }
        DialogLauncher.show(dialog, childFragmentManager, "message_dialog")
    }

    /**
     * Same flow as searchAddress, but with nothing prefilled and under a different dialog tag.
     */
    override fun pickLocation(onResult: (city: String, barangay: String) -> Unit) {
        val dialog = SuggestYourAreaDialog.newInstance(null)
        DialogLauncher.show(dialog, childFragmentManager, "suggest_city")

        dialog.onSuggestAreaDialogListener =
            object : SuggestYourAreaDialog.OnSuggestAreaDialogListener {
                override fun onSuggestArea(
                    city: String,
                    barangay: String,
                ) {
                    onResult(city, barangay)
                }
            }
    }

    /**
     * Any open "location" sheet is dismissed first, so only one list sheet exists under that tag.
     */
    override fun showBarangayList(
        barangays: List<Area.District>,
        onSelected: (Area.District) -> Unit
    ) {
        dismissLocationDialog()
        val dialog = LocationBottomSheetDialog.newInstance("Barangay", barangays)
        dialog.isCancelable = false
        DialogLauncher.show(dialog, childFragmentManager, "location")
        dialog.setListener(
            object : LocationBottomSheetDialog.Listener {
                override fun onLocationSelected(location: Area) {
                    // The cast expects the sheet to return one of the districts it was given; any
                    // other subtype throws ClassCastException.
                    onSelected(location as Area.District)
                }

                // An unlisted barangay goes to a suggestion dialog prefilled with the city title
                // currently shown.
                override fun onNotListedClicked() {
                    searchAddress(binding.tvTitle.text.toString()) { city, barangay -> presenter.onSuggestBarangayClicked(city, barangay) }
                }
            })
    }

    override fun showCityList(
        cities: List<Area.City>,
        onSelected: (Area.City) -> Unit
    ) {
        dismissLocationDialog()
        val dialog = LocationBottomSheetDialog.newInstance("City/Municipality", cities)
        dialog.isCancelable = false
        DialogLauncher.show(dialog, childFragmentManager, "location")
        dialog.setListener(
            object : LocationBottomSheetDialog.Listener {
                override fun onLocationSelected(location: Area) {
                    onSelected(location as Area.City)
                }

                override fun onNotListedClicked() {
                    // An unlisted city opens an empty suggestion dialog, and its result goes to
                    // onSuggestCityClicked.
                    pickLocation { city, barangay -> presenter.onSuggestCityClicked(city, barangay) }
                }
            })
    }

    override fun showLocationConfirmation(coordinates: LatLng, selection: AddressSelection) {
        onPinAddressFragmentListener.onLocationConfirmed(coordinates, selection)
    }

    /**
     * Geocodes the text through GeocodeLoader; on success, the camera jumps to the result at zoom
     * 18 before onSuccess runs, and any failure goes to onFailed with no camera change.
     */
    override fun showRetryDialog(geocode: String, onSuccess: () -> Unit, onFailed: () -> Unit) {
        val geocoderUtil = GeocodeLoader(geocoder)
        val onSuitableGeocodeFound: (GeocodeResult<Address, Exception>) -> Unit = { result ->
            when (result) {
                is GeocodeResult.Success -> {
                    val address = result.data
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(address.latitude, address.longitude), 18.0f))
                    onSuccess()
                }

                is GeocodeResult.Failure -> {
                    onFailed()
                }
            }
        }
        geocoderUtil.execute(geocode, onSuitableGeocodeFound)
    }

    /**
     * Shows the barangay sheet with an empty list, so selection does nothing and the not-listed
     * action is the only way forward, into the city suggestion flow.
     */
    override fun showNoBarangaysAvailable() {
        dismissLocationDialog()
        val dialog = LocationBottomSheetDialog.newInstance("Barangay", ArrayList())

        dialog.setListener(
            object : LocationBottomSheetDialog.Listener {
                override fun onNotListedClicked() {
                    pickLocation { city, barangay -> presenter.onSuggestCityClicked(city, barangay) }
                }

                override fun onLocationSelected(location: Area) {
                }
            }
        )

        dialog.isCancelable = false
        DialogLauncher.show(dialog, childFragmentManager, "location")
    }

    private fun dismissLocationDialog() {
        val dialog = childFragmentManager.findFragmentByTag("location")
        // dismissAllowingStateLoss avoids the exception a plain dismiss raises after state has
        // been saved; a missing tag or a non-dialog fragment is left alone.
        if (dialog is DialogFragment) {
            dialog.dismissAllowingStateLoss()
        }
    }

    private val isGpsEnabled: Boolean
        get() {
            // Requires the shared provider to still hold a context; onDestroy sets it to null,
            // after which the !! operator throws.
            val locationManager = LocationProvider.getInstance(requireContext()).context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

    private val hasLocationPermissions: Boolean
        get() {
            val context = requireActivity()
            val fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            val coarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            // Fine and coarse must both be granted; coarse alone reads as false.
            return fineLocation == PackageManager.PERMISSION_GRANTED && coarseLocation == PackageManager.PERMISSION_GRANTED
        }

    /**
     * The callback is stored before launch so the result, which arrives later, finds it; a denial
     * shows a toast and leaves the screen.
     */
    override fun showPermissionRationale(onGranted: () -> Unit) {
        permissionCallback = object : AddressActions.ActionListener {
            override fun onConfirm() {
                onGranted()
            }

            override fun onCancel() {
                showToast(ToastType.ERROR, "Please allow permissions!")
                activity?.onBackPressed()
            }
        }
        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    }

    companion object {
        /**
         * The first group are argument keys read in onCreate; the second group name the
         * saved-state entries written in onSaveInstanceState.
         */
        private const val KEY_ACCOUNT_ID = "key_account_id"
        private const val KEY_EDIT_MODE = "key_edit_mode"
        private const val KEY_SELECTED_LOCATION = "key_selected_location"
        private const val KEY_COORDINATES = "key_coordinates"

        private const val KEY_MAP_LOADED = "key_map_loaded"
        private const val KEY_NAVIGATED_AWAY = "key_navigated_away"
        private const val KEY_LATITUDE = "key_latitude"
        private const val KEY_LONGITUDE = "key_longitude"
    }
}
