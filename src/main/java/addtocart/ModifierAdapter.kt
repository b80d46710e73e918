/*
 * Holds the modifier options the user has chosen alongside the adapter's list items, and derives
 * per-group counts, membership and summed price from that list. notifySelectionChanged reports the
 * required-option count, the list and the total to the optional listener.
 */
package addtocart

import app.hash.SelectedModifier
import eu.davidea.flexibleadapter.FlexibleAdapter
import ui.holder.ItemHolderBase

class ModifierAdapter(
    list: MutableList<ItemHolderBase>,
    val listener: SelectionListener?,
) : FlexibleAdapter<ItemHolderBase>(list) {
    var selectedModifiers: MutableList<SelectedModifier> = ArrayList()

    fun getTotalPrice() = selectedModifiers.sumOf { it.price }

    /**
     * Matches on optionId alone, so entries that differ in other fields still count as the same
     * choice.
     */
    fun isSelected(modifier: SelectedModifier) = selectedModifiers.any { it.optionId ==
            modifier.optionId }

    fun notifySelectionChanged() {
        if (listener != null) {
            // Counts only entries whose min is above zero; for example, two picks from required
            // groups plus one optional pick reports 2.
            val selections = selectedModifiers.filter { it.min > 0 }.map { it.optionId }
            listener.onSelectionChanged(selections.size, selectedModifiers, getTotalPrice())
        }
    }

    /**
     * Counts entries sharing the modifierId, that is, how many options of this group are chosen.
     */
    fun countSelected(modifier: SelectedModifier) = selectedModifiers.filter {
        it.modifierId == modifier.modifierId }.size

    interface SelectionListener {
        fun onSelectionChanged(count: Int, modifiers: List<SelectedModifier>, totalPrice: Double)
    }

    companion object
}
