/*
 * Bundles chosen modifiers with a quantity and price, and computes a key that identifies the
 * combination regardless of selection order.
 */
package addtocart

import app.hash.SelectedModifier
import kotlin.math.abs

data class SelectedModOption(val selectedIds: List<SelectedModifier>,
                             val quantity: Int,
                             val modPrice: Double,
                             val requiredModCount: Int
) {
    /**
     * Sorts by optionId, appends modifierId and optionId for each entry, prefixes the argument
     * quantity, then takes abs of the string hash. Quantity 2 with (3,7) and (3,5) hashes "23537".
     * With no entries, the Int's own hash is the quantity itself.
     */
    fun selectionKey(quantity: Int): Int {
        val selectedIds = selectedIds.sortedWith(OptionsIdComparator())
        var key = ""
        selectedIds.forEach { modifier ->
            key += "${modifier.modifierId}${modifier.optionId}"
        }
        // Without any selected option only the quantity makes up the key
        return abs((if (!key.isBlank()) "$quantity$key" else quantity).hashCode())
    }

    class OptionsIdComparator : Comparator<SelectedModifier> {
        override fun compare(first: SelectedModifier, second: SelectedModifier): Int {
            return compareValues(first.optionId, second.optionId)
        }
    }
}
