/*
 * Drawer states for services home: a profile carrying a nullable user id, name, mobile number and
 * code, or the single Empty object.
 */
package app.services

sealed class ServicesHomeState {
    class Profile(
        val userId: String?,
        val completeName: String,
        val mobileNumber: String,
        val code: Int
    ) : ServicesHomeState()

    object Empty : ServicesHomeState()
}
