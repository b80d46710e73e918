package app.network

/**
 * Key-value store that subclasses can extend.
 */
open class ResultCache {

    /**
     * Volatile covers only swapping the map reference; the HashMap operations themselves are not
     * synchronized here.
     */
    @Volatile
    var cache: HashMap<String, Any?> = HashMap()

    /**
     * The service kept under name, built by create on first use.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> service(name: String, create: () -> T): T = cache.getOrPut(name) { create() } as T
}
