/*
 * Shows addresses in a Material bottom sheet whose RecyclerView, backed by a FlexibleAdapter, sits
 * inside a MotionLayout. Callers fill it with addAddresses and set the selection with
 * selectPosition, and these calls may come before the view exists because adapter and binding are
 * created lazily. A tap makes that row the only selection, then a Main-dispatcher coroutine
 * refreshes the list and hands the item to itemClickListener. The action button dismisses through
 * dismissAfterDelay, and the other button calls addressSelectedListener. Every coroutine runs in
 * uiScope, which onDestroy cancels.
 */
package net.tornerel.hungrily.feature.shared.sheets.address

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager

import app.address2.BottomSheetShowListener
import app.ui.address.AddressBottomSheetItem
import binding.MotionListBinding
import emptyview.EmptyViewHelper

import net.tornerel.hungrily.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Bottom sheet that lists addresses and lets the user pick one.
 */
class AddressBottomSheet : BottomSheetDialogFragment(), FlexibleAdapter.OnItemClickListener {

    companion object

    /**
     * Receives the sheet, the tapped item and its position, and is called from the coroutine in
     * onItemClick after the list is redrawn.
     */
    internal var itemClickListener: ((
        AddressSheet: AddressBottomSheet,
        item: AddressBottomSheetItem,
        position: Int) -> Unit
    )? = null

    /**
     * Invoked by the new-address button.
     */
    internal var addressSelectedListener: ((AddressSheet: AddressBottomSheet) -> Unit)? = null

    /**
     * Secondary color resolved from the theme
     */
    var secondaryColor = Color.TRANSPARENT

    /**
     * Instance of MotionLayout, useful for customization of motion layout content
     */
    lateinit var motionLayout: MotionLayout

    /**
     * scrollToTopOnAdd = true; selects the first item when items are added
     */
    var scrollToTopOnAdd = true

    /**
     * Job of the pending item click handling
     */
    private var clickJob: Job? = null

    /**
     * Instance of ui scope for click jobs
     */
    val uiScope: CoroutineScope by lazy {
        // The parent Job lets onDestroy cancel every pending click and dismissal coroutine
        // together, and Main keeps adapter and view calls on the UI thread.
        CoroutineScope(Job() + Dispatchers.Main)
    }

    /**
     * Backing list adapter of the RecyclerView
     */
    val adapter: FlexibleAdapter<AddressBottomSheetItem> by lazy {
        // Starts empty and is created on first access, so items added before onCreateView are
        // already in it when the RecyclerView is attached.
        FlexibleAdapter<AddressBottomSheetItem>(mutableListOf())
    }

    /**
     * View binding of the sheet layout
     */
    val binding: MotionListBinding by lazy {
        // Inflated once per fragment instance with the fragment's layoutInflater, so onCreateView
        // returns the same root each time.
        MotionListBinding.inflate(layoutInflater)
    }

    /**
     * Called when an item is clicked, selects it and notifies the item click listener
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onItemClick(view: View?, position: Int): Boolean {

        // Clearing first and then adding makes the tapped row the single selected position.
        adapter.clearSelection()
        adapter.addSelection(position)

        // A quick second tap cancels the first tap's refresh and callback if they have not run
        // yet, so only the latest tap is reported.
        clickJob?.cancel()
        clickJob = uiScope.launch {

            // Redraws all rows so the new selection state is shown.
            adapter.notifyDataSetChanged()

            // The non-null assertion throws if the position no longer holds an item when the
            // coroutine runs.
            itemClickListener?.invoke(this@AddressBottomSheet,
                adapter.getItem(position)!!, position)

        }

        return true
    }

    /**
     * Appends addresses to the adapter
     */
    @SuppressLint("Unused")
    fun addAddresses(vararg items: AddressBottomSheetItem): AddressBottomSheet {
        // Inserts at the current count, so existing rows keep their positions: with 2 items,
        // adding 3 places them at positions 2, 3 and 4.
        adapter.addItems(adapter.itemCount, (items.toList()))
        // Adds position 0 to the selection without clearing positions already selected.
        if (scrollToTopOnAdd)
            adapter.addSelection(0)
        return this@AddressBottomSheet
    }

    /**
     * Resolves the selected address, falling back to the first one
     */
    fun updateSelection() {

        // Uses only the first selected position, or -1 when nothing is selected.
        val selectedItems = adapter.selectedPositions

        val selectedIndex = selectedItems.firstOrNull() ?: -1

        val itemCount = adapter.selectedItemCount

        // With a selection, the first selected item is chosen; otherwise the first item; with an
        // empty list, null. For example, 3 items and no selection give the item at 0.
        val item = when {
            itemCount > 0 -> adapter.getItem(selectedIndex)
            adapter.itemCount > 0 -> adapter.getItem(0)
            else -> null
        }
    }

    /**
     * Clears the selection and selects the given position;
     * a negative position only clears the selection.
     */
    fun selectPosition(position: Int): AddressBottomSheet {

        // For example, -1 leaves no row selected, while 2 leaves only row 2 selected.
        if(position < 0)
            adapter.clearSelection()
        else {
            adapter.clearSelection()
            adapter.addSelection(position)
        }

        return this@AddressBottomSheet
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or outside tap runs the same selection resolution as the action button.
        updateSelection()
    }

    override fun onDestroy() {
        // Cancelled before super so that pending click and dismissal coroutines stop before the
        // fragment is torn down.
        uiScope.cancel()
        super.onDestroy()
    }

    /**
     * onCreateDialog, set onShowListener for custom dialog behaviour
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment building a BottomSheetDialog.
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheetDialog.setOnShowListener(
            BottomSheetShowListener(
                bottomSheetDialog,
                this@AddressBottomSheet
            )
        )


        return bottomSheetDialog
    }

    /**
     * onCreateView, sets up the list, the listeners and the motion layout
     */
    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val typedValue = TypedValue()
        val attrs = intArrayOf(
            R.attr.colorSecondaryVariant,
            R.attr.colorSecondary,
            R.attr.colorBackground
        )
        // The order of attrs sets the indices read below: 0 is the secondary variant, 1 is the
        // secondary color and 2 is the background.
        val typedArray: TypedArray = requireContext().obtainStyledAttributes(typedValue.data, attrs)

        typedArray.getColor(0, Color.TRANSPARENT)
        // Falls back to transparent when the attribute does not resolve to a color.
        secondaryColor = typedArray.getColor(1, Color.TRANSPARENT)
        typedArray.getColor(2, Color.TRANSPARENT)

        typedArray.recycle()

        EmptyViewHelper(adapter, binding.tvCount).attach()

        binding.listRecyclerView.apply {
            adapter = this@AddressBottomSheet.adapter
            // A grid with a span count of 1 lays the items out as a single column.
            layoutManager =
                SmoothScrollGridLayoutManager(requireContext(), 1)
        }

        adapter.apply {

            // Routes row taps to onItemClick above.
            mItemClickListener = this@AddressBottomSheet

        }

        binding.listRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down expands the sheet only while the motion progress is below 1 and
                // there are more than 3 items; with 4 items at progress 0.5, it expands.
                if(dy > 0) {
                    if(motionLayout.progress < 1) {
                        if(adapter.itemCount > 3) {
                            (this@AddressBottomSheet.dialog as BottomSheetDialog).behavior.state =
                                BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            }
        })

        binding.btnAction.setOnClickListener {
            // Launched in uiScope because dismissAfterDelay suspends.
            uiScope.launch {
                dismissAfterDelay()
            }
        }

        binding.button.setOnClickListener {
            addressSelectedListener?.invoke(this@AddressBottomSheet)
        }

        // Assigned here, before any scroll callback can read it in the listener above.
        motionLayout = binding.listMotion

        // Posted so that the selection is resolved after the root view is attached.
        binding.root.post { updateSelection() }

        // A selection made before the view existed, such as by selectPosition, is scrolled into
        // view.
        if(adapter.selectedItemCount != 0)
            binding.listRecyclerView.smoothScrollToPosition(adapter.selectedPositions.first())


        return binding.root
    }

}
