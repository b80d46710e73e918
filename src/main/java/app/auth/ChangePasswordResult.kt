/*
 * Carries the new token returned after a password change.
 */
package app.auth

data class ChangePasswordResult(val newToken: String)
