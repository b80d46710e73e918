/*
 * Presenter for the account search screen. It holds the attached view, the running search job and
 * a results flag, which SearchKeyListener and SearchAccountBroadcastListener read and write. It
 * also dismisses the view when a DismissState event arrives.
 */
package searchaccount

import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import kotlinx.coroutines.Job
import app.mvp.Presenter
import app.service.MerchantService
import app.qualefen.state.DismissState
import javax.inject.Inject

class SearchAccountPresenter @Inject constructor(
  val scope: ScopeHolder,
  val broadcaster: EventBroadcaster,
  val merchantService: MerchantService,
  val eventBusSubscriber: EventRegistry
) : Presenter,
  EventListener {

  var view: SearchAccountView? = null
  var searchJob: Job? = null

  var hasResults = false

  /**
   * Drops the view and removes the entries keyed by TAG from the broadcaster's listener map and
   * the event registry.
   */
  override fun detachView() {
    this.view = null
    broadcaster.listeners.remove(TAG)
    eventBusSubscriber.unsubscribe(TAG)
  }

  override fun onEvent(event: Event) {
    if (event is DismissState) {
      view?.dismiss()
    }
  }

  companion object {
    /**
     * The fully qualified class name, used as this presenter's key in both registries.
     */
    val TAG = SearchAccountPresenter::class.java.name
  }
}
