package app.password

import e4.b_2

data class ResetPasswordResult(

    @b_2("message")
    val message: String
) {
    /**
     * Overrides the generated toString, and the output shows the full message.
     */
    override fun toString(): String {
        return "ResetPasswordResultRaw(message=$message)"
    }


}
