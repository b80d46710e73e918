/*
 * Authentication entry choices: sign in or sign up.
 */
package net.tornerel.hungrily.feature.shared.navigation

enum class AuthFlow {
    SIGN_IN, SIGN_UP
}
