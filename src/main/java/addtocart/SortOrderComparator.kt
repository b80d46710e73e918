/*
 * Orders product modifiers by ascending sequence; a missing sequence is treated as 1000.
 */
package addtocart

import app.catalog2.ProductModifier

class SortOrderComparator : Comparator<ProductModifier> {
    override fun compare(first: ProductModifier, second: ProductModifier): Int {
        // A null sequence becomes 1000, so such modifiers sort after those with smaller sequences.
        val sortOrderOne = first.sequence ?: 1000
        val sortOrderTwo = second.sequence ?: 1000
        return compareValues(sortOrderOne, sortOrderTwo)
    }

}
