/*
 * Abstraction for obtaining the base HttpUrl; ConfiguredHttpUrlProvider builds it from server
 * configuration.
 */
package api

import okhttp3.HttpUrl

interface HttpUrlProvider {
    fun get(): HttpUrl
}
