/*
 * Lists the outcomes an authentication flow reports, plus the extra key that carries one.
 */
package net.tornerel.module.feature.authentication

class AuthenticationContract {
    enum class Result {
        SUCCESS,
        CANCELED,
        NEED_VERIFICATION;

        companion object {
            const val KEY_RESULT = "key_result"
        }
    }
}
