/*
 * Declares the contract a screen implements so other code can drive it. It covers display commands
 * such as titles, snackbars, dialogs, alerts and scrolling, along with lifecycle, navigation,
 * list-change and connectivity callbacks. Several methods have default arguments, so callers may
 * leave out trailing values.
 */
package app.common

interface ActionsView {
    fun reset()
    fun clear()

    fun setTitle(title: String?)

    fun show()
    fun hide()

    fun setFlags(flagA: Boolean, flagB: Boolean)

    fun refresh()

    /**
     * A caller that passes only the resource id sends an empty message and a duration of 0.
     */
    fun showSnackbar(messageRes:Int, message: String = "", duration: Int = 0)

    fun dismiss()

    fun scrollTo(position: Int, offset: Int)
    fun retry()

    fun setTab(index: Int)
    fun showDialog(dialogId: Int, message: String, cancelable: Boolean = false)
    fun openUrl(url: String?)

    fun finish()

    fun showAlert(title: String, message: String? = null, footer: String? = null)

    fun onResult(key: String?, value: String?)

    fun onBack()
    fun setColor(color: Int)

    fun onStart()
    fun onStop()

    fun onPause()

    fun onSelect(position: Int)
    fun onResume()

    fun onCreate()

    fun onDestroy()
    fun onRangeChanged(start: Int, end: Int)

    fun onPageSelected(position: Int)
    fun onItemsChanged(position: Int, itemCount: Int, payload: Int)

    fun onRefresh()


    fun onBackPressed()

    fun onLogout()

    fun onSubmit()

    fun onCancel()

    fun onLoad()

    fun onEmpty()

    fun onError(layout: Int)

    fun onDone()

    fun onNext()

    fun onPrevious()

    fun onSkip()

    fun onRemove(position: Int)

    fun handleConnectivity(isConnected: Boolean, isSlow: Boolean)
}
