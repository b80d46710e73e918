package config

/**
 * The base URL that a client's requests go to.
 */
interface ServerConfig {
    val baseUrl: String

    companion object {
        /**
         * The system property hungrily.backend, a base URL such as http://127.0.0.1:18080, points
         * every host at that one server (the backend stand-in); unset, each host keeps its own.
         */
        fun hostOf(url: String): String = System.getProperty("hungrily.backend") ?: url
    }
}
