/*
 * Collects device and app details and builds an HTTP Basic auth header value. The device id is a
 * random UUID created on first request and kept in private shared preferences, so later calls
 * return the same value. A null context makes the id and version lookups return the caller's
 * default instead.
 */
package sg.com.selsadex.loginmodule.external.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import java.util.UUID
import kotlin.text.Charsets

object LoginUtils {

    var UNIQUE_ID = "PREF_UNIQUE_ID"
        private set

    fun getDeviceId(context: Context?, defValue: String): String  {
        // The same constant names both the preferences file and the key inside it.
        val shared = context?.getSharedPreferences(UNIQUE_ID, Context.MODE_PRIVATE) ?: return defValue
        val id = shared.getString(UNIQUE_ID, null)

        return if (id != null) id else {
            val newId = UUID.randomUUID().toString()
            // If the editor chain yields null, the new id is not stored and defValue is returned
            // instead.
            shared.edit()?.putString(UNIQUE_ID, newId)?.apply() ?: return defValue
            newId
        }
    }

    fun getDeviceName(): String = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL

    fun getOSVersion(): String = Build.VERSION.RELEASE

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersion(context: Context?, defValue: String): String {
        if (context == null) return defValue
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.versionName
    }

    fun createBasicAuthCredentials(username: String, password: String): String {
        val credential = "$username:$password"
        // NO_WRAP keeps the encoded "username:password" on one line, so it fits in a single header
        // value.
        return "Basic " + Base64.encodeToString(credential.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
