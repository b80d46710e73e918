/*
 * Models a session as signed out or signed in; signed-in states, pending or confirmed, carry a
 * token, province and city.
 */
package app.session3

import address4.City
import address4.Province

sealed class SessionState {
    object SignedOut : SessionState()
    /**
     * These fields are mutable in place.
     */
    sealed class SignedIn(var token: String,
                          var province: Province,
                          var city: City) : SessionState() {
        class Pending(token: String,
                      province: Province,
                      city: City) : SignedIn(token, province, city)

        class Confirmed(token: String,
                        province: Province,
                        city: City) : SignedIn(token, province, city)
    }
}
