/*
 * Suspending calls that send a code to a mobile number and verify a code, each returning a String.
 */
package app.product.service

interface ProductService {
    suspend fun sendCode(mobileNumber: String): String

    suspend fun verify(code: String): String
}
