package logging

import android.util.Log
import app.callback.ResultCallback
import timber.log.Timber

/**
 * The Timber tree of the running app: a warning or error that carries a throwable goes to the
 * crash reporting callback; the rest is dropped.
 */
class ReleaseTree(private val callback: ResultCallback) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority >= Log.WARN && t != null) callback.onFailure(t)
    }
}
