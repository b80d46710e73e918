/*
 * Shows a form that creates or edits a saved address, with a row of label tabs, text inputs for
 * house address, street and landmark, a static map preview and a submit button. In onCreate the
 * fragment reads a LocationChoice from its arguments and hands it to the injected presenter. In
 * onViewCreated it passes itself to presenter.setup and wires the clicks. It implements
 * AddressEditView, whose methods fill fields, show errors and relay location picks, and on submit
 * it packs the inputs into a form for presenter.verifyInputs. The host activity must implement
 * OnCompleteAddressFragmentListener.
 */
package net.tornerel.hungrily.feature.address.completeoredit

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.addressedit.AddressEditView
import app.addressedit.CompleteOrEditAddressForm as AddressForm
import app.addressedit.EditTextFocusListener
import app.addressedit.LocationChoice
import app.addressedit.TabSelectionListener
import app.image.ImageLoader
import app.listeners.ClickDispatcher
import app.location2.AddressSelection
import app.model3.Bounds
import app.network.setOnClick
import app.ui.binding.FormBinding
import app.view.ImageLoaderHelper
import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormNormalEditText
import com.google.android.gms.maps.model.LatLng
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment

class CompleteOrEditAddressFragment : HGBaseFragment(), AddressEditView {

    /**
     * Callbacks the host must provide; onLocationPicked gives the host a LocationCallback to
     * invoke with the confirmed selection and coordinates.
     */
    interface OnCompleteAddressFragmentListener {
        fun onCompleted()
        fun onLocationPicked(
            selectedLocation: AddressSelection,
            coordinates: LatLng,
            callback: LocationCallback
        )

        interface LocationCallback {
            fun onLocationResult(
                selectedLocation: AddressSelection,
                coordinates: LatLng,
            )
        }

        fun onFragmentDestroyed()
    }

    /**
     * Assigned in onCreate, so touching it earlier throws an uninitialized lateinit error.
     */
    lateinit var onCompleteAddressFragmentListener: OnCompleteAddressFragmentListener

    @Inject
    lateinit var presenter: CompleteOrEditAddressPresenter

    /**
     * Its max is used as a string resource id when building the static map URL in moveCamera.
     */
    @Inject
    lateinit var appGoogleMapRequirement: Bounds

    @Inject
    lateinit var imageLoader: ImageLoader

    // Exactly one of the two arguments is expected: either an edit or a create request
    val args: LocationChoice
        get() {
            // The edit key is read first, so if both keys were somehow present the edit argument
            // would win; newInstance only ever stores one of them.
            val editArgument = requireArguments().getParcelable<LocationChoice.Edit>(
                KEY_ARGUMENT_EDIT
            )
            val createArgument = requireArguments().getParcelable<LocationChoice.Create>(
                KEY_ARGUMENT_CREATE
            )
            if (editArgument == null && createArgument == null) {
                throw IllegalArgumentException("Please pass a valid argument")
            }
            return editArgument ?: createArgument!!
        }

    /**
     * Replaces any focus listener already on the inner EditText with one that gets both the form
     * layout and this fragment.
     */
    fun attachFocusListener(layout: AwesomeFormNormalEditText) {
        layout.editText.onFocusChangeListener = EditTextFocusListener(layout, this)
    }

    /**
     * Inflated once per fragment instance and reused, so onCreateView returns the same root each
     * time the view is recreated.
     */
    val binding by lazy {
        FormBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting context must implement the listener, otherwise this cast throws
        // ClassCastException.
        onCompleteAddressFragmentListener = context as OnCompleteAddressFragmentListener
        // The presenter gets the argument here, before presenter.setup runs in onViewCreated.
        presenter.argumentOrEdit = args
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        // The host is notified before the superclass tears the fragment down.
        onCompleteAddressFragmentListener.onFragmentDestroyed()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the presenter's view reference so it no longer points at this fragment once the
        // view is gone.
        presenter.view = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setToolbar(binding.toolbar)
        this.requireActionBar().apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_close_24dp)
            )
        }
        // The close icon set above routes its clicks through a ClickDispatcher built with this
        // fragment.
        binding.toolbar.setNavigationOnClickListener(
            ClickDispatcher(this@CompleteOrEditAddressFragment)
        )

        presenter.setup(this)

        args.isAssignedForMerchant

        binding.cardView.setOnClick {
            presenter.onLocationCardViewCLicked()
        }

        // The label comes from the selected preset tab, or from nameInput when the custom tab is
        // selected. The emailInput, passwordInput and phoneInput fields hold house address, street
        // and landmark, in the order AddressForm takes them.
        binding.submitButton.setOnClick {
            val currentSelectedCategory =
                PresetLabels.values()[binding.tabLayout.selectedTabPosition]
            val label = if (!isCustomLabelSelected) currentSelectedCategory.label else {
                binding.nameInput.editText.text.toString()
            }
            val houseAddress = binding.emailInput.editText.text.toString()
            val street = binding.passwordInput.editText.text.toString()
            val nearby = binding.phoneInput.editText.text.toString()
            val custom = isCustomLabelSelected
            val addressForm = AddressForm(
                label,
                houseAddress,
                street,
                nearby,
                custom
            )
            this@CompleteOrEditAddressFragment.presenter.verifyInputs(addressForm)
        }
        // Tabs are added in enum order, so a tab position equals the PresetLabels index;
        // isCustomLabelSelected and the submit handler rely on that. HOME is added as the selected
        // tab.
        for (category in PresetLabels.values()) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab()
                    .setText(category.label).setIcon(category.icon),
                category == PresetLabels.HOME
            )
        }
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        // Space the tabs 4dp apart, leaving no outer margin on the first and last tab
        val tabCount = binding.tabLayout.tabCount
        // At a density of 2, 4dp is 8px, so with three tabs the first gets right 8, the middle
        // gets left and right 8, and the last gets left 8. A single tab only takes the first
        // branch.
        if (tabCount > 0) {
            var counter = 0
            do {
                val wSpaceInDp = 4f
                val wSpaceInPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    wSpaceInDp,
                    resources.displayMetrics
                ).toInt()
                // The TabLayout's first child is the strip that holds one view per tab, indexed by
                // counter.
                val tabView = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(
                    counter
                )
                val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                if (counter == 0) {
                    layoutParams.setMargins(
                        0,
                        0,
                        wSpaceInPx,
                        0
                    )
                } else if (counter == binding.tabLayout.tabCount - 1) {
                    layoutParams.setMargins(
                        wSpaceInPx,
                        0,
                        0,
                        0
                    )
                } else {
                    layoutParams.setMargins(
                        wSpaceInPx,
                        0,
                        wSpaceInPx,
                        0
                    )
                }
                tabView.requestLayout()
                counter += 1
            } while (counter < tabCount)
        }

        with(binding) {
            attachFocusListener(nameInput)
            attachFocusListener(emailInput)
            attachFocusListener(passwordInput)
            attachFocusListener(phoneInput)
        }
    }

    override fun fillAddress(barangay: String, city: String) {
        binding.subtitleText.text = barangay
        binding.hintText.text = city
    }

    /**
     * The match uses contentEquals, so it is exact and case-sensitive. A label such as "Gym" that
     * matches no preset returns -1, its text goes into nameInput, and the tab at index 3 is
     * selected.
     */
    override fun setLabel(label: String) {
        val currentSelectedCategory =
            PresetLabels.values().indexOfFirst { it.label.contentEquals(label) }
        // A label that matches no preset goes into the custom tab
        if (currentSelectedCategory == -1) {
            binding.nameInput.setText(label)
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(3))
        } else {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(currentSelectedCategory))
        }
    }

    override fun setHouseAddress(houseAddress: String) {
        binding.emailInput.setText(houseAddress)
    }

    override fun setStreet(street: String) {
        binding.passwordInput.setText(street)
    }

    override fun setNearbyLandmark(nearbyLandmark: String) {
        binding.phoneInput.setText(nearbyLandmark)
    }

    override fun showErrorMessage(title: String) {
        binding.titleText.text = title
    }

    override fun showHouseAddressError(data: String) {
        binding.emailInput.setError(data)
    }

    override fun showLabelError(label: String) {
        binding.nameInput.setError(label)
    }

    override fun showStreetError(street: String) {
        binding.passwordInput.setError(street)
    }

    override fun showLandmarkError(landmark: String) {
        binding.phoneInput.setError(landmark)
    }

    @SuppressLint("SetTextI18n")
    override fun showMap() {
        // Only changes the submit button text.
        binding.submitButton.text = "Update Address"
    }

    override fun hideMap() {
        // Leaves the screen through the activity's back handling, if the fragment is still
        // attached.
        activity?.onBackPressed()
    }

    override fun hideLoading6() {
        // Tells the host that the address flow is complete.
        onCompleteAddressFragmentListener.onCompleted()
    }

    override fun moveCamera(coordinates: LatLng) {
        val latitude = coordinates.latitude
        val longitude = coordinates.longitude
        val myAPIKey = getString(appGoogleMapRequirement.max)
        // For coordinates 10.0 and 20.0 the URL centers the map on 10.0,20.0 at zoom 14 and
        // 500x300 pixels, with the resolved string resource as the key parameter.
        val url =
            "https://maps.googleapis.com/maps/api/staticmap?center=$latitude,$longitude&zoom=14&size=500x300&key=$myAPIKey"

        // The placeholder pin shows while the map image loads.
        ImageLoaderHelper.loadImageWithPlaceholder(
            imageLoader,
            binding.avatarImage,
            url,
            R.drawable.address_pin_placeholder
        )
    }

    override fun dismiss() {
        dismissDialogs()
    }

    override fun confirmLocation(
        selectedLocation: AddressSelection,
        coordinates: LatLng,
        callback: (AddressSelection, LatLng) -> Unit,
    ) {
        // Adapts the presenter's Kotlin function callback into the listener interface; whatever
        // the host reports back is forwarded unchanged.
        onCompleteAddressFragmentListener.onLocationPicked(
            selectedLocation,
            coordinates,
            object : OnCompleteAddressFragmentListener.LocationCallback {
                override fun onLocationResult(
                    selectedLocation: AddressSelection,
                    coordinates: LatLng,
                ) {
                    callback(
                        selectedLocation,
                        coordinates
                    )
                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    override fun clearErrors() {
        // Only resets the submit button text; the field errors set by the show*Error methods are
        // not touched here.
        binding.submitButton.text = "Save Address"
    }

    companion object Factory {
        private const val KEY_ARGUMENT_EDIT = "key_argument_edit"
        private const val KEY_ARGUMENT_CREATE = "key_argument_create"

        /**
         * Stores the choice under the key that matches its subtype, which is the key the args
         * getter expects.
         */
        fun newInstance(choice: LocationChoice) =
            CompleteOrEditAddressFragment().also {
                it.arguments = Bundle().apply {
                    when (choice) {
                        is LocationChoice.Create -> {
                            putParcelable(
                                KEY_ARGUMENT_CREATE,
                                choice
                            )
                        }

                        is LocationChoice.Edit -> {
                            putParcelable(
                                KEY_ARGUMENT_EDIT,
                                choice
                            )
                        }
                    }
                }
            }

    }

    /**
     * Maps the selected tab position back to its enum value, which works because tabs were added
     * in PresetLabels order.
     */
    val isCustomLabelSelected: Boolean
        get() = PresetLabels.values()[binding.tabLayout.selectedTabPosition] == PresetLabels.CUSTOM

}
