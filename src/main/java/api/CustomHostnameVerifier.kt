package api

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Goes with CustomTrustManager: every host name is accepted.
 */
enum class CustomHostnameVerifier : HostnameVerifier {
    INSTANCE;

    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
