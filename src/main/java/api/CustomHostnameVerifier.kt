package api

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * Goes with CustomTrustManager: a host name is accepted when the server's certificate names it.
 */
enum class CustomHostnameVerifier : HostnameVerifier {
    INSTANCE;

    override fun verify(hostname: String?, session: SSLSession?): Boolean =
        hostname != null && session != null && OkHostnameVerifier.verify(hostname, session)
}
