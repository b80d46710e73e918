package app.feature.faq

/**
 * An item that is displayed in a list which represents a Frequently Asked Question and its answer
 *
 * @property question The FAQ question that should be displayed to the user
 * @property answer The information to display to the user when they expand the view
 */
data class FAQItems(val question: String, val answer: String)
