/*
 * Holds the attached FAQ view and the question and answer arrays; detaching clears only the view.
 */
package app.feature.faq

import app.mvp.Presenter
import javax.inject.Inject

class FaqPresenter @Inject constructor() : Presenter {
    var view: FaqView? = null
    var questions: Array<String> = emptyArray()
    var answers: Array<String> = emptyArray()



    override fun detachView() {
        this.view = null
    }
}
