package app.feature.faq

import app.mvp.Presenter
import javax.inject.Inject

class FaqPresenter @Inject constructor() : Presenter {
    private var view: FaqView? = null
    private var questionTexts: Array<String>? = null
    private var answerTexts: Array<String>? = null



    /**
     * Drops the view reference so the presenter does not keep it after detach.
     */
    override fun detachView() {
        this.view = null
    }
}
