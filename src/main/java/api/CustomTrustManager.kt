package api

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * The trust manager a client without a certificate setting gets: it accepts every server chain.
 */
class CustomTrustManager : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
