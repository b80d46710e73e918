/*
 * Shows service-area cities grouped by province, with a scrollable footer for suggesting a new
 * area, and returns the chosen city and province to the caller as a RegionDetail result. onCreate
 * reads an optional RegionKey extra as the current choice, wires the adapter and its click
 * listener, then gives itself to the injected presenter and calls setup. The presenter then drives
 * the screen through showCities, highlightCity, clearSelection, showError and dismiss. Row
 * selection lives in the FlexibleAdapter, and the presenter's view reference is cleared in
 * onDestroy.
 */
package net.tornerel.module.feature.welcome.selectlocation

import app.listeners.ClickDispatcher
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import databinding.ActivitySelectLocationBinding
import app.region.LocationSelectionListener
import app.region.RegionDetail
import app.region.RegionKey
import eu.davidea.flexibleadapter.FlexibleAdapter
import javax.inject.Inject
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.widgets.SuggestYourAreaDialog
import servicearea.ServiceAreaCityFlexiItem
import servicearea.ServiceAreaFlexiItem
import servicearea.ServiceAreaFooterFlexiItem
import servicearea.ServiceAreaProvinceFlexiItem
import ui.recycler.RecyclerLayoutHelper

class SelectLocationActivity : HungrilyActivity(),
        LocationSelectionListener, FlexibleAdapter.OnItemClickListener {

    @Inject
    lateinit var presenter: SelectLocationPresenter

    /**
     * Both fields are filled once in onCreate from the incoming RegionKey and stay null when no
     * extra was passed.
     */
    private var selectedCity: String? = null
    private var selectedProvince: String? = null

    override fun onItemClick(view: View?, position: Int): Boolean {
        // The footer's "Suggest your area" button reports its row here; it opens the dialog.
        if (adapter.getItem(position) is ServiceAreaFooterFlexiItem) {
            SuggestYourAreaDialog.newInstance(null).also {
                it.onSuggestAreaDialogListener = object : SuggestYourAreaDialog.OnSuggestAreaDialogListener {
                    override fun onSuggestArea(firstArea: String, secondArea: String) = presenter.onSuggestArea(firstArea, secondArea)
                }
            }.show(supportFragmentManager, "suggest_area")
            return true
        }
        // When the tapped row is already selected, every selection is cleared and those rows are
        // redrawn first, so the toggle below selects the row again rather than deselecting it.
        if(adapter.selectedPositions.isNotEmpty() && adapter.isSelected(position)) {
            val selectedPositions = adapter.selectedPositions
            adapter.clearSelection()
            for (i in selectedPositions) {
                adapter.notifyItemChanged(i)
            }
        }

        adapter.toggleSelection(position)
        adapter.notifyItemChanged(position)

        if(adapter.isSelected(position)){
            // Any selected row other than the footer is treated as a city row here.
            val city = adapter.getItem(position) as ServiceAreaCityFlexiItem

            if(selectedCity != null || selectedProvince != null){
                // Picking the location that is already selected just closes the screen
                if(city.name.contentEquals(selectedCity ?: "") &&
                    city.province.name.contentEquals(selectedProvince ?: "")){
                    // No result is set on this path, so the caller receives RESULT_CANCELED.
                    finish()
                    return true
                }
            }

            // The presenter decides what happens next; highlightCity, clearSelection and dismiss
            // are the ways it can answer.
            presenter.onLocationSelected(city, city.province)

            return true
        }

        // The tap is reported as handled even when the row ends up unselected.
        return true
    }

    val binding: ActivitySelectLocationBinding by lazy {
        ActivitySelectLocationBinding.inflate(layoutInflater)
    }

    override fun highlightCity(city: ServiceAreaCityFlexiItem, province: ServiceAreaProvinceFlexiItem) {

        // The extra key matches the one onCreate reads, so the caller can pass the result back in
        // on a later launch.
        val result = Intent().apply {
            putExtra("key_selected_location", RegionDetail(
                    provinceCode = province.code,
                    provinceName = province.name,
                    cityCode = city.code,
                    cityName = city.name
            ))
        }

        setResult(Activity.RESULT_OK, result)

        finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showCities(list: List<ServiceAreaFlexiItem>) {
        // The whole list is replaced without animation, and the footer is added again after the
        // new data each time.
        adapter.updateDataSet(list, false)

        adapter.addScrollableFooter(ServiceAreaFooterFlexiItem())
        adapter.notifyDataSetChanged()

        // The stored choice is highlighted only when both the city and the province were provided.
        if(selectedCity == null || selectedProvince == null){
            return
        }

        // Finds the first city row whose name and province name equal the stored values; footer
        // and province rows never match.
        val selectedIndex = adapter.currentItems.indexOfFirst {
            it is ServiceAreaCityFlexiItem && it.name.contentEquals(selectedCity!!) && it.province.name.contentEquals(selectedProvince!!)
        }

        adapter.toggleSelection(selectedIndex)
        adapter.notifyItemChanged(selectedIndex)
    }

    override fun dismiss() {
        finish()
    }

    override fun clearSelection() {
        // Clears the highlighted rows so the user can pick again.
        val selectedPositions = adapter.selectedPositions
        adapter.clearSelection()
        for (i in selectedPositions) {
            adapter.notifyItemChanged(i)
        }
    }

    override fun showError() {
        // The list is emptied and no footer is added, so the suggest-area row is gone until
        // showCities runs again.
        adapter.updateDataSet(ArrayList(), false)
    }

    /**
     * Closes the screen without setting a result, so the caller sees a cancellation.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Starts empty and gets its rows from showCities.
     */
    val adapter: FlexibleAdapter<ServiceAreaFlexiItem> by lazy {
        FlexibleAdapter(ArrayList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val regionKey = intent.getParcelableExtra<RegionKey?>("key_selected_location")

        selectedCity = regionKey?.cityCode
        selectedProvince = regionKey?.provinceCode

        binding.btnClose.setOnClickListener(ClickDispatcher(this))

        binding.recyclerView.adapter = adapter

        RecyclerLayoutHelper.setup(this, binding.recyclerView)
        binding.recyclerView.isNestedScrollingEnabled = false

        // Sends row taps, including the footer, to onItemClick.
        adapter.mItemClickListener = this@SelectLocationActivity

        // The view is attached before setup so that any callback setup makes reaches this
        // activity.
        presenter.view = this
        presenter.setup()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached so the presenter cannot call into a destroyed activity.
        presenter.view = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes the screen the same way as back, with no result.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
