package app.settings

import android.content.Context
import android.content.SharedPreferences
import cipher.PreferenceStore
import net.tornerel.androidtoolbox.settings.KryptoType

/**
 * The app's key-value settings, kept in SharedPreferences. The app asks for KryptoType.NO_CRYPT:
 * values are stored as they are given.
 */
class AppSettings private constructor(val store: Store) : PreferenceStore by store {

    /**
     * The stored values; clearing it removes every setting.
     */
    val cache: Store get() = store

    fun put(key: String, value: Boolean): PreferenceStore = store.putBoolean(key, value)

    fun setBoolean(key: String, value: Boolean): PreferenceStore = store.putBoolean(key, value)

    fun saveBoolean(key: String, value: Boolean): PreferenceStore = store.putBoolean(key, value)

    /**
     * SharedPreferences-backed store; a null value removes the key.
     */
    class Store(private val preferences: SharedPreferences) : PreferenceStore {

        fun save(key: String, value: Int): PreferenceStore = putInt(key, value)

        private fun edit(key: String, value: Any?, put: SharedPreferences.Editor.() -> Unit): PreferenceStore {
            preferences.edit().apply { if (value == null) remove(key) else put() }.apply()
            return this
        }

        override fun putString(key: String, value: String?) = edit(key, value) { putString(key, value) }
        override fun putLong(key: String, value: Long?) = edit(key, value) { putLong(key, value!!) }
        override fun putBoolean(key: String, value: Boolean?) = edit(key, value) { putBoolean(key, value!!) }
        override fun putInt(key: String, value: Int?) = edit(key, value) { putInt(key, value!!) }

        override fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)
        override fun getLong(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)
        override fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)
        override fun getInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)

        override fun remove(key: String) = edit(key, null) {}

        override fun clear() {
            preferences.edit().clear().apply()
        }

        override fun contains(key: String) = preferences.contains(key)
    }

    companion object {
        private const val PREFERENCES_NAME = "hungrily_settings"

        /**
         * Every instance reads and writes the same preferences file, so a value set through one is
         * seen by the others and by the next start. Only NO_CRYPT is served here; the encrypted
         * types wait for the cipher/ store.
         */
        fun getInstance(context: Context, type: KryptoType): AppSettings {
            if (type != KryptoType.NO_CRYPT) throw UnsupportedOperationException("$type settings are not available")
            return AppSettings(Store(context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)))
        }
    }
}
