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
}
