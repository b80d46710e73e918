/*
 * Wraps a single token string as a reissued-token result.
 */
package auth

data class ReissueTokenResult(val token: String)
