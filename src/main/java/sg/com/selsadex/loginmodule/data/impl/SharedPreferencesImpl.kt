/*
 * Implements StorageProvider directly on SharedPreferences, with each setter committing its own
 * edit through apply. Missing keys read as 0 for longs, an empty string for strings and the
 * caller's default for booleans.
 */
package sg.com.selsadex.loginmodule.data.impl

import android.content.SharedPreferences

import sg.com.selsadex.loginmodule.data.StorageProvider

internal class SharedPreferencesImpl(
  var sharedPreferences: SharedPreferences
) : StorageProvider {

 override fun setString(key: String, value: String) {
    // apply updates memory at once and writes to disk in the background, so a read right after
    // sees the new value.
    sharedPreferences.edit().putString(key, value).apply()
  }

  override fun setLong(key: String, value: Long) {
    sharedPreferences.edit().putLong(key, value).apply()
  }

  override fun setBoolean(key: String, value: Boolean) {
    sharedPreferences.edit().putBoolean(key, value).apply()
  }

  override fun getLong(key: String): Long {
    return sharedPreferences.getLong(key, 0)
  }

  override fun getString(key: String): String {
    return sharedPreferences.getString(key, "")!!
  }

  override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
    return sharedPreferences.getBoolean(key, defaultValue)
  }
}
