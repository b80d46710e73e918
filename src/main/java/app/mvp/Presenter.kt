package app.mvp

/**
 * A screen's presenter. The screen sets the presenter's own `view` property and calls
 * detachView when it goes away, after which the presenter makes no more view calls.
 */
interface Presenter {
    fun detachView()
}
