package app.profile2

import app.network.Result2
import ph.c_2
import ph.e_2
import ph.n_2
import ph.o_2

/**
 * Endpoints for updating and verifying the mobile phone number.
 *
 */
interface ProfileApi {

    /**
     * Uses the same path as verifyMobileCode; the two differ only in annotation and in the form
     * field sent.
     */
    @n_2("/api/public/v3/profile/update_mobile")
    @e_2
    suspend fun updateMobilePhone(
        @c_2("mobile_phone") mobilePhone: String
    ): Result2<String>

    @o_2("/api/public/v3/profile/update_mobile")
    @e_2
    suspend fun verifyMobileCode(
        @c_2("code") code: String
    ): Result2<String>
}
