/*
 * Hosts the address screens in one container and switches between them in response to their
 * listener callbacks. The intent's address mode picks the first screen: the pin picker when
 * adding, otherwise the address list. Later screens are stacked with hideAndAdd, so going back
 * shows the one underneath. When the edit form asks for a new location, its callback is parked in
 * pendingSelectionCallback until the pin picker confirms, then it receives the result and is
 * cleared; onFragmentDestroyed also clears it. fragmentHelper is created in onCreate, so the
 * callbacks only work after that.
 */
package net.tornerel.hungrily.feature.address

import android.app.Activity
import android.os.Bundle
import app.addressedit.LocationChoice
import app.location2.AddressSelection
import com.google.android.gms.maps.model.LatLng
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.address.addresses.AddressesFragment
import net.tornerel.hungrily.feature.address.completeoredit.CompleteOrEditAddressFragment
import net.tornerel.hungrily.feature.address.pin.PinAddressFragment
import net.tornerel.hungrily.feature.address.view.ViewAddressFragment
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import ui.navigation.FragmentNavigator
import ui.navigation.hideAndAdd
import ui.navigation.replaceAllFragments

class AddressActivity : HungrilyActivity(),
    AddressesFragment.OnAddressFragmentListener,
    PinAddressFragment.OnPinAddressFragmentListener,
    CompleteOrEditAddressFragment.OnCompleteAddressFragmentListener,
    ViewAddressFragment.OnViewAddressFragmentListener {

    // ── Helpers ───────────────────────────────────────────────────────────────

    internal lateinit var fragmentHelper: FragmentNavigator

    // ── State ─────────────────────────────────────────────────────────────────

    private var pendingSelectionCallback: CompleteOrEditAddressFragment.OnCompleteAddressFragmentListener.LocationCallback? = null


    // ── Callbacks ──────────────────────────────────────────────────────────────────

    override fun onAddressSelected(id: Int) {
        fragmentHelper.hideAndAdd(
            fragment   = ViewAddressFragment().apply {
                // The address id reaches the detail screen through its arguments under
                // key_address_id.
                arguments = Bundle().apply { putInt("key_address_id", id) }
            },
            tag        = ViewAddressFragment::class.java.name,
        )
    }

    override fun onNewAddress() {
        fragmentHelper.hideAndAdd(
            fragment   = PinAddressFragment(),
            tag        = PinAddressFragment::class.java.name,
        )
    }

    // First-time flow: user picked a location in PinAddressFragment → go to Complete form
    override fun onLocationConfirmed(latLng: LatLng, location: AddressSelection) {
        // A parked callback means onLocationPicked opened the pin picker from the edit form, so
        // the choice goes back to that form instead of starting a new one.
        val pendingCallback = pendingSelectionCallback
        if (pendingCallback != null) {
            // Edit location selection flow
            pendingCallback.onLocationResult(location, latLng)
            // Clearing it first makes the next confirmation start a fresh create flow; the back
            // press then leaves the pin picker.
            pendingSelectionCallback = null
            onBackPressed()
        } else {
            fragmentHelper.hideAndAdd(
                fragment       = CompleteOrEditAddressFragment.newInstance(LocationChoice.Create(latLng, location, hasAccountId())),
                tag            = CompleteOrEditAddressFragment::class.java.name + "_create",
            )
        }
    }

    // Edit flow: open CompleteOrEditAddressFragment for an existing address
    override fun onEditAddress(id: Int) {
        fragmentHelper.hideAndAdd(
            fragment       = CompleteOrEditAddressFragment.newInstance(LocationChoice.Edit(id, hasAccountId())),
            tag            = CompleteOrEditAddressFragment::class.java.name + "_edit",
            animation      = FragmentNavigator.SECONDARY_ANIMATION,
        )
    }

    // Edit flow callback: user tapped edit icon in CompleteOrEditAddressFragment → open PinAddressFragment
    override fun onLocationPicked(location: AddressSelection, coordinates: LatLng, locationCallback: CompleteOrEditAddressFragment.OnCompleteAddressFragmentListener.LocationCallback) {
        // Parked here so that onLocationConfirmed can tell this edit-mode pick apart from a
        // first-time one.
        pendingSelectionCallback = locationCallback
        fragmentHelper.hideAndAdd(
            fragment   = PinAddressFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_selected_location", location)
                    putParcelable("key_coordinates", coordinates)
                    putBoolean("key_edit_mode", true)
                }
            },
            tag            = PinAddressFragment::class.java.name + "_update_pin",
            animation      = FragmentNavigator.SECONDARY_ANIMATION,
        )
    }

    // Complete flow: address saved successfully
    override fun onCompleted() {
        // In add mode the activity ends with RESULT_OK for its caller. In other modes only the top
        // form is removed, and the screen under it shows again.
        if (getAddressMode().isToAdd()) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            fragmentHelper.popTopFragment()
        }
    }

    override fun onFragmentDestroyed() {
        // Drops a parked callback so that a later location confirmation does not reach a form that
        // is gone.
        pendingSelectionCallback = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.address_activity)

        fragmentHelper = FragmentNavigator(supportFragmentManager, R.id.flContainer)
        val mode = getAddressMode()
        if (mode.isToAdd()) {
            fragmentHelper.replaceAllFragments(
                if (hasAccountId()) {
                    PinAddressFragment().apply {
                        arguments = Bundle().apply {
                            // The !! holds because hasAccountId has just checked that the id is
                            // non-null and above zero.
                            putInt("key_account_id", getAccountId()!!)
                        }
                    }
                } else {
                    PinAddressFragment()
                },
                PinAddressFragment::class.java.name)
        } else {
            fragmentHelper.replaceAllFragments(
                AddressesFragment(),
                AddressesFragment::class.java.name
            )
        }
    }

    private fun getAccountId(): Int? {
        // Bundle.getInt yields 0 for a missing key, so null comes back only when the intent has no
        // extras.
        return intent?.extras?.getInt("key_account_id")
    }

    private fun getAddressMode(): AddressMode {
        // Missing extras, or a value of another type, fall back to AddressMode.DEFAULT.
        return intent?.extras?.getSerializable("key_address_mode") as? AddressMode ?: AddressMode.DEFAULT
    }

    /**
     * Only positive ids count. For example, a missing key gives 0, so the result is false.
     */
    private fun hasAccountId() = getAccountId() != null && getAccountId()!! > 0

}
