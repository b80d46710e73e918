/*
 * Responds to a broadcast success by marking that the presenter has results and showing the
 * message. It then hides loading; failures do nothing.
 */
package searchaccount

class SearchAccountBroadcastListener(val presenter: SearchAccountPresenter) :
  EventBroadcaster.BroadcastListener {
  override fun onSuccess(message: String) {
    presenter.hasResults = true
    presenter.view?.showMessage(message)
    presenter.view?.hideLoading()
  }

  override fun onFailure(message: String) {

  }
}
