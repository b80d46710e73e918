/*
 * Pairs a password reset token with its message.
 */
package password.reset

data class ResetPasswordToken(val token: String,
                              val message: String)
