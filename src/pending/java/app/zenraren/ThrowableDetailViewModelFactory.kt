/*
 * Builds a ThrowableDetailViewModel with the stored id, which defaults to 0, and throws for any
 * other requested class.
 */
package app.zenraren

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ThrowableDetailViewModelFactory constructor(
    val throwableId: Long = 0L,
) : ViewModelProvider.NewInstanceFactory() {

    override
    /**
     * Classes are matched exactly, so a request for a subclass also throws.
     */
    fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return when (modelClass) {
            ThrowableDetailViewModel::class.java ->
                ThrowableDetailViewModel(throwableId) as T
            else ->
                throw IllegalArgumentException("Cannot create $modelClass")
        }
    }
}
