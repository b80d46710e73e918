/*
 * Base cache record holding a string key and a Long ttl, open for subclasses.
 */
package app.cache

open class CacheEntry(
    val key: String,
    val ttl: Long
)
