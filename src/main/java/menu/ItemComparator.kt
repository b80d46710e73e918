/*
 * Orders Category items by ascending seq, using compareValues.
 */
package menu

import app.category2.Category

public class ItemComparator<T : Category> : Comparator<T> {
	public override fun compare(o1: T, o2: T): Int {
		return compareValues(o1.seq, o2.seq)
	}
}
