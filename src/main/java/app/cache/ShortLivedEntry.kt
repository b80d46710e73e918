/*
 * Another CacheEntry subclass that stores an integer priority next to key and ttl.
 */
package app.cache

class ShortLivedEntry(
    key: String,
    ttl: Long,
    val priority: Int
) : CacheEntry(key, ttl)
