/*
 * Supplies the fixed value 5 to whatever consumes it as an IntProvider.
 */
package app.recentsearch2

import app.cache.IntProvider

class RecentSearchLimit : IntProvider {

    override fun get() = 5
}
