/*
 * The actions a promotion can ask for: none, or a redirect to the account.
 */
package net.tornerel.hungrily.api.models.promotion

enum class PromotionAction {
    NONE,
    REDIRECT_TO_ACCOUNT
}
