/*
 * Holds the home screen header: a greeting, a message that is either plain text or a sign-up
 * prompt with default wording, and a notice that defaults to NOTHING.
 */
package net.tornerel.hungrily.feature.shared.home

class HomeHeader(
    val greetings: String,
    val message: Message,
    val notice: Notice = Notice.NOTHING
) {
    sealed class Message(val text: String) {
        class TextMessage(value: String) : Message(value)
        class SignUpMessage(message: String = "Sign up or log in now to start ordering") : Message(message)
    }

    enum class Notice {
        UPDATE_BIRTHDAY,
        TURN_ON_NOTIFICATION,
        VERIFY_MOBILE_NUMBER,
        NOTHING
    }
}
