/*
 * Holds the animation name, title and description for one walkthrough page.
 */
package feature.welcome

data class WalkthroughItem(
    val jsonAnimation: String,
    val title: String,
    val description: String
)
