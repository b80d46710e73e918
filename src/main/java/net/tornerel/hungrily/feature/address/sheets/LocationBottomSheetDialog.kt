/*
 * Shows a bottom sheet listing cities or districts, grouped under header rows and ending with a
 * "not listed" row; its title and locations arrive in the arguments bundle that newInstance
 * builds. onCreate builds the adapter and its click handling, onViewCreated reads the arguments
 * and fills the list, and onStart sizes the sheet. Taps are passed to the listener, so setListener
 * must be called before the user can tap a row or the title. An empty list shows a scroll view
 * with an empty message instead of the list.
 */
package net.tornerel.hungrily.feature.address.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.DetailBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.network.setOnClick
import ui.holder.ItemHolderBase
import app.address2.ActivatedLocationFlexiItem
import app.address2.ActivatedLocationHeaderFlexiItem
import app.address2.BottomSheetShowListener
import app.address2.Location2
import app.address2.LocationLabelComparator
import app.address2.LocationNameComparator
import app.address2.LocationTextComparator
import app.address2.SuggestAreaFlexiItem
import net.tornerel.hungrily.R
import app.view.DebouncedItemClickListener
import app.view.SheetUtils

/**
 * An implementation of [BottomSheetDialogFragment] for user address modals.
 * It displays all the locations available to use as a list, grouped under headers.
 */
class LocationBottomSheetDialog: BottomSheetDialogFragment() {
    /**
     * Reading this lateinit field before setListener has run throws
     * UninitializedPropertyAccessException, which happens on the first tap of a location row, the
     * suggestion row or the title.
     */
    private lateinit var onLocationBottomSheetDialogListener: Listener

    private lateinit var adapter: FlexibleAdapter<ItemHolderBase>

    /**
     * Inflated without a parent on first use and then kept, so onCreateView returns the same root
     * view every time.
     */
    private val binding by lazy {
        DetailBinding.bind(layoutInflater.inflate(R.layout.address_bottomsheet_location, null, false))
    }

    /**
     * Sets a listener for user interaction
     * @param listener The listener to be assigned
     */
    fun setListener(listener: Listener) {
        this.onLocationBottomSheetDialogListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = FlexibleAdapter(mutableListOf())
        // Location rows close the sheet before the listener is told. The suggestion row notifies
        // the listener but leaves the sheet open. Header rows do nothing.
        adapter.mItemClickListener = DebouncedItemClickListener { _, position ->
            when(val item = adapter.getItem(position)) {
                is ActivatedLocationFlexiItem -> {
                    dismiss()
                    onLocationBottomSheetDialogListener.onLocationSelected(item.item)
                }
                is SuggestAreaFlexiItem -> {
                    onLocationBottomSheetDialogListener.onNotListedClicked()
                }
                else -> {}
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onStart() {
        super.onStart()
        dialog
        val dialog = dialog

        // Looks up the Material sheet container inside the dialog. The `!!` throws if there is no
        // dialog or no such view.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // Screen height without the status bar
        val extraSpaceHeight = SheetUtils.getUsableScreenHeight(requireActivity())

        // The sheet uses 80% of the usable height, and toInt truncates. For example, 2001 px gives
        // 2001 - 400 = 1601 px, set as both the layout height and the peek height.
        val peekHeight = extraSpaceHeight - (extraSpaceHeight * 0.2).toInt()
        bottomSheet.layoutParams.height = peekHeight
        behavior.peekHeight = peekHeight

        view?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(BottomSheetShowListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        // Both arguments are required. The `!!` fails if the fragment was created without
        // newInstance.
        val locations = requireArguments().getParcelableArrayList<Location2>(KEY_LOCATIONS)!!.toList()

        val title = requireArguments().getString(KEY_TITLE)!!

        binding.footerText.text = title
        // The suggestion row repeats this text. For example, the title "City" gives "Is your city
        // not listed?".
        binding.titleText.text = "Is your ${title.lowercase()} not listed?"
        binding.subtitleText.text = getString(R.string.empty_message)

        if (locations.isNotEmpty()) {
            binding.recyclerView.isVisible = true
            binding.scrollView.isVisible = false
            val currItems = mutableListOf<ItemHolderBase>()

            // Cities are grouped by their province, districts by their city
            val map: MutableMap<String, MutableList<Location2>> = mutableMapOf<String, MutableList<Location2>>()
            // Only City and District entries are accepted, and any other Location2 type throws.
            // The group key is the parent's name. mutableMapOf keeps insertion order, so groups
            // appear in the order their first member appears in the input.
            for (element in locations) {
                val province = when(element) {
                    is Location2.City -> {
                        element.province.name
                    }
                    is Location2.District -> {
                        element.city.name
                    }
                    else -> throw IllegalStateException("${element::class.java.simpleName} not supported")
                }
                // Entries whose parents share a name are merged into one group.
                val list: MutableList<Location2> = map.getOrPut(province) { mutableListOf() }
                list.add(element)
            }

            for (entry in map) {
                currItems.add(ActivatedLocationHeaderFlexiItem(entry.key))
                if (entry.value.isNotEmpty()) {
                    // Only the last entry decides how the whole group is sorted, as cities or as
                    // other locations.
                    if (entry.value.last() is Location2.City) {
                        // Names containing "CITY" come first, each part sorted on its own
                        val metroManila = entry.value.filter {
                            it.name.uppercase().contains("CITY")
                        }
                        val metroPart = metroManila.sortedWith(LocationNameComparator()).map {
                            ActivatedLocationFlexiItem(it)
                        }
                        currItems.addAll(metroPart)

                        val regularCity = entry.value.filter {
                            !it.name.uppercase().contains("CITY")
                        }
                        val regularPart = regularCity.sortedWith(LocationLabelComparator()).map {
                            ActivatedLocationFlexiItem(it)
                        }
                        currItems.addAll(regularPart)
                    } else {
                        val others = entry.value.sortedWith(LocationTextComparator()).map {
                            ActivatedLocationFlexiItem(it)
                        }
                        currItems.addAll(others)
                    }
                }
            }
            // Added after all groups, so it is always the last row when the list is non-empty.
            currItems.add(SuggestAreaFlexiItem("Is your ${title.lowercase()} not listed?"))

            // Replaces the adapter's items in one step. The false argument turns off animation.
            adapter.updateDataSet(currItems, false)
        } else {
            binding.scrollView.isVisible = true
            // isInvisible keeps the list's layout space, whereas the scroll view above becomes
            // visible.
            binding.recyclerView.isInvisible = true
        }

        binding.imageView.setOnClick {
            dismiss()
        }

        // Tapping the title has the same effect as tapping the suggestion row and does not close
        // the sheet.
        binding.titleText.setOnClick {
            onLocationBottomSheetDialogListener.onNotListedClicked()
        }
    }

    /**
     * Interface for listening to modal user interaction
     */
    interface Listener {
        /**
         * Runs when the user taps the suggestion for a location that is not listed
         */
        fun onNotListedClicked()

        /**
         * Runs when a location is selected
         * @param location The [Location2] class instance that the user selected
         */
        fun onLocationSelected(location: Location2)
    }

    companion object Factory {
        private const val KEY_LOCATIONS = "key_locations"
        private const val KEY_TITLE = "key_title"

        /**
         * Creates a new instance of [LocationBottomSheetDialog] given a list of [Location2] class
         * @param title The title of the modal
         * @param locations The [Location2] list to be displayed
         */
        fun newInstance(
            title: String,
            locations: List<Location2>
        ) : LocationBottomSheetDialog {
            // The list is copied into an ArrayList because the bundle needs that type. Each
            // Location2 must be Parcelable to be stored.
            return LocationBottomSheetDialog().apply {
                val bundle = Bundle()
                bundle.putParcelableArrayList(KEY_LOCATIONS, ArrayList(locations))
                bundle.putString(KEY_TITLE, title)
                arguments = bundle
            }
        }
    }
}
