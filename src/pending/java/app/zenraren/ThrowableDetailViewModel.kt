/*
 * Holds nullable live data for the given throwable id, looked up once when the model is
 * constructed.
 */
package app.zenraren

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import c0.c_2
import app.httplog.d_2

class ThrowableDetailViewModel(
    throwableId: Long,
) : ViewModel() {
    val throwable: LiveData<c_2?>?

    init {
        this.throwable =
            d_2.b()
                .c(throwableId)
    }
}
