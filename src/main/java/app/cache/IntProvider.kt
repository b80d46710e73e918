/*
 * Contract for any source that hands back an Int each time get is called.
 */
package app.cache

interface IntProvider {
    fun get(): Int
}
