package app.feature.faq

import app.mvp.MvpView

/**
 * Contract for the FAQ screen, referenced by FaqPresenter only while attached.
 */
interface FaqView : MvpView {
    /**
     * Present the user with items
     *
     * @param faqItems A list of items which should be displayed
     */
    fun showFaqItems(faqItems: List<FAQItems>)

    /**
     * Show the user an empty state
     */
    fun showEmptyState()
}
