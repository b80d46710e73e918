/*
 * Holds only the message returned by a password reset.
 */
package password.reset

data class ResetPasswordResult(val message: String)
