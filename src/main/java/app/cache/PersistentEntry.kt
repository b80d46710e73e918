/*
 * CacheEntry subclass carrying an extra integer priority alongside its key and ttl.
 */
package app.cache

class PersistentEntry(
    key: String,
    ttl: Long,
    val priority: Int
) : CacheEntry(key, ttl)
