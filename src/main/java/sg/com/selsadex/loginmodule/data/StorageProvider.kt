/*
 * Key-value storage for strings, longs and booleans; only the boolean getter takes a
 * caller-supplied default.
 */
package sg.com.selsadex.loginmodule.data

interface StorageProvider {
  fun setString(key: String, value: String)

  fun setLong(key: String, value: Long)

  fun setBoolean(key: String, value: Boolean)

  fun getLong(key: String): Long

  fun getString(key: String): String

  fun getBoolean(key: String, defaultValue: Boolean): Boolean
}
