/*
 * CacheEntry subtype that adds an integer priority to the inherited key and ttl.
 */
package app.cache

class LongLivedEntry(
    key: String,
    ttl: Long,
    val priority: Int
) : CacheEntry(key, ttl)
