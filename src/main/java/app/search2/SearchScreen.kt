/*
 * View contract for the search screen's progress, results, errors, filters, keyboard and shown
 * query.
 */
package app.search2

import app.mvp.MvpView

interface SearchScreen : MvpView {
    fun showProgress()

    fun hideProgress()

    fun showEmptyResults()

    fun showError()

    fun hideKeyboard()

    fun showQuery(query: String)

    fun clearResults()

    fun showFilters()

    fun hideFilters()

    fun refreshResults()
}
