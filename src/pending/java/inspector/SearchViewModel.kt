/*
 * A query LiveData drives the results: each change is mapped by switchMap to a new DAO query.
 * Recent summaries come from the store's widget manager.
 */
package inspector

import android.text.TextUtils
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.httplog.HttpLogStore
import entity.CateringPackageItem

class SearchViewModel : ViewModel() {

    /**
     * Starts empty, so switchMap first takes the blank branch.
     */
    val searchQuery = MutableLiveData("")
    val searchResults = Transformations.switchMap(searchQuery, SearchResultsTransform())
    val recentItems = HttpLogStore.getWidgetManager().getSummaries()

    class SearchResultsTransform : Function<String?, LiveData<List<CateringPackageItem>>> {
        override fun apply(input: String?): LiveData<List<CateringPackageItem>> {
            val dao = HttpLogStore.getDao()
            // Null or blank input falls back to getTransactionSummaries. An all-digit query such
            // as "404" fills the first search argument, and any other query such as "pizza" fills
            // the second; the unused argument is left empty.
            return when {
                input.isNullOrBlank() -> dao.getTransactionSummaries()
                TextUtils.isDigitsOnly(input) -> dao.searchTransactions(input, "")
                else -> dao.searchTransactions("", input)
            }
        }
    }
}
