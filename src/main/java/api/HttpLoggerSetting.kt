/*
 * Logging options for the HTTP client: an enable flag, a Logger2 sink that receives a tag and a
 * message, a level that defaults to BODY, and a default tag.
 */
package api

import okhttp3.logging.HttpLoggingInterceptor

data class HttpLoggerSetting(
    val isEnabled: Boolean,
    val logger: Logger2,
    val level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY,
    val tag: String = "demoapp",
) {
    interface Logger2 {
        fun log(
            tag: String,
            message: String,
        )
    }
}
