package net.tornerel.hungrily.feature.shared.navigation.commands

interface AuthenticateNavCommand {

    fun launchAuthentication(flow: Flow, callback: ((Result) -> Unit)?)

    enum class Flow {
        SIGNUP, LOGIN
    }

    enum class Result {
        SUCCESS, CANCELED, NEED_VERIFICATION;
        companion object {
            /**
             * Key for storing a Result; both the code that writes it and the code that reads it
             * must use this constant.
             */
            const val KEY_RESULT = "key_result"
        }
    }
}
