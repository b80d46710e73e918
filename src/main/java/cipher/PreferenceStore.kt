/*
 * Key-value preference store whose put methods take nullable values and return the store, so
 * writes can be chained; getters fall back to the given default, and only getString may return
 * null.
 */
package cipher

/**
 * Key-value preference store; setters return the store for chaining.
 */
interface PreferenceStore {

    fun putString(key: String, value: String?): PreferenceStore
    fun putLong(key: String, value: Long?): PreferenceStore
    fun putBoolean(key: String, value: Boolean?): PreferenceStore
    fun putInt(key: String, value: Int?): PreferenceStore

    fun getString(key: String, defaultValue: String?): String?
    fun getLong(key: String, defaultValue: Long): Long
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getInt(key: String, defaultValue: Int): Int

    fun remove(key: String): PreferenceStore

    fun clear()
    fun contains(key: String): Boolean
}
