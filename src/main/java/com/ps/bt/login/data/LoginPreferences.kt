/*
 * Persists login state, the username, the password, the token, the visitor ID, biometric flags and
 * dialog flags in one private SharedPreferences file called "LoginPreferences". Each value has a
 * setter that writes one key and a getter that reads that key back, with a fixed default when the
 * key is absent. All setters write through one shared editor. The login-status and visitor-ID
 * setters also copy their value into the PDFAnalyticsData singleton after writing, so that object
 * stays in step with the stored value.
 */
package com.ps.bt.login.data

import android.content.Context
import android.content.SharedPreferences
import com.ps.bt.login.security.LoginCrypto
import com.selsadex.pdf.analytics.PDFAnalyticsData

class LoginPreferences(
    val context: Context,
    val loginCrypto: LoginCrypto,
) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("LoginPreferences", Context.MODE_PRIVATE)
    /**
     * A single editor is created once and reused by every setter; each put is persisted right away
     * by the apply or commit that follows it, so no edits stay pending between calls.
     */
    private var editor: SharedPreferences.Editor? = sharedPreferences.edit()

    fun setLoginStatus(loginStatus: Boolean) {
        editor?.putBoolean(PREF_LOGIN_STATUS, loginStatus)
        editor?.apply()
        // Runs after the preference write has been queued, so analytics gets the same value that
        // was just stored.
        PDFAnalyticsData.getInstance().setLoginStatus(loginStatus)
    }

    fun isLoggedIn(): Boolean {
        return sharedPreferences.getBoolean(PREF_LOGIN_STATUS, false)
    }

    fun setUserName(userName: String) {
        editor?.putString(PREF_USERNAME, userName)
        editor?.apply()
    }

    fun getUserName(): String {
        // Setters only store non-null strings, so getString returns either that string or the ""
        // default, and the !! has nothing null to reject.
        return sharedPreferences.getString(PREF_USERNAME, "")!!
    }

    fun setPassword(password: String) {
        editor?.putString(PREF_PASSWORD, password)
        editor?.apply()
    }

    fun getPassword(): String {
        return sharedPreferences.getString(PREF_PASSWORD, "")!!
    }

    /**
     * Writes the acc_settings_enabled key, which is separate from the bio_metric_enabled key that
     * setBioMetricAllow writes.
     */
    fun setBioSettingEnabled(accSettingEnabled: Boolean) {
        editor?.putBoolean(PREF_ACC_SETTINGS_ENABLED, accSettingEnabled)
        editor?.apply()
    }

    fun isBioSettingsEnabled(): Boolean {
        return sharedPreferences.getBoolean(PREF_ACC_SETTINGS_ENABLED, false)
    }

    fun setBioMetricAllow(isAllowed: Boolean) {
        editor?.putBoolean(PREF_BIO_METRIC_ENABLED, isAllowed)
        editor?.apply()
    }

    fun isBioMetricAllowed(): Boolean {
        return sharedPreferences.getBoolean(PREF_BIO_METRIC_ENABLED, false)
    }

    fun setVisitorID(visitorID: String) {
        editor?.putString(VISITOR_ID, visitorID)
        editor?.apply()
        // The analytics copy is updated on every call, even when the ID equals the stored one.
        PDFAnalyticsData.getInstance().setVISITOR_ID(visitorID)
    }

    fun getVisitorID(): String {
        return sharedPreferences.getString(VISITOR_ID, "")!!
    }

    fun setLoginTimestamp(timestamp: Long) {
        editor?.putLong(KEY_LAST_LOGIN_TIMESTAMP, timestamp)
        // commit writes to disk synchronously on the calling thread and returns a success flag,
        // which is ignored here; the other setters use apply instead.
        editor?.commit()
    }

    fun getLoginTimeStamp(): Long {
        // Returns 0 when no login timestamp has ever been stored.
        return sharedPreferences.getLong(KEY_LAST_LOGIN_TIMESTAMP, 0)
    }

    fun setUserSessionImported(isImported: Boolean) {
        editor?.putBoolean(PREF_USER_SESSION_IMPORTED, isImported)
        editor?.apply()
    }

    fun isUserSessionImported(): Boolean {
        return sharedPreferences.getBoolean(PREF_USER_SESSION_IMPORTED, false)
    }

    fun setGotItDialogShowed(isItShowed: Boolean) {
        editor?.putBoolean(PREF_DIALOG_SHOW, isItShowed)
        editor?.apply()
    }

    fun gotItDialogShowed(): Boolean {
        return sharedPreferences.getBoolean(PREF_DIALOG_SHOW, false)
    }

    fun setEnableGotItDialogShowed(isItShowed: Boolean) {
        editor?.putBoolean(PREF_ENABLE_GOT_IT_DIALOG_SHOW, isItShowed)
        editor?.apply()
    }

    fun enableGotItDialogShowed(): Boolean {
        return sharedPreferences.getBoolean(PREF_ENABLE_GOT_IT_DIALOG_SHOW, false)
    }

    fun setDisableGotItDialogShowed(isItShowed: Boolean) {
        editor?.putBoolean(PREF_DISBALE_GOT_IT_DIALOG_SHOW, isItShowed)
        editor?.apply()
    }

    fun disableGotItDialogShowed(): Boolean {
        return sharedPreferences.getBoolean(PREF_DISBALE_GOT_IT_DIALOG_SHOW, false)
    }

    fun setToken(token: String) {
        editor?.putString(PREF_TOKEN, token)
        editor?.apply()
    }

    fun getToken(): String {
        return sharedPreferences.getString(PREF_TOKEN, "")!!
    }
    /**
     * These strings are the keys on disk, so changing one makes values saved under the old key
     * unreadable.
     */
    companion object {
        const val KEY_LAST_LOGIN_TIMESTAMP = "login_timestamp"
        const val PREF_USER_SESSION_IMPORTED = "user_session_imported"
        const val PREF_LOGIN_STATUS = "login_status"
        const val PREF_USERNAME = "username"
        const val PREF_PASSWORD = "password"
        const val PREF_ACC_SETTINGS_ENABLED = "acc_settings_enabled"
        const val PREF_BIO_METRIC_ENABLED = "bio_metric_enabled"
        const val VISITOR_ID = "visitor_id"
        const val PREF_DIALOG_SHOW = "dialog_show"
        const val PREF_ENABLE_GOT_IT_DIALOG_SHOW = "enable_dialog_show"
        const val PREF_DISBALE_GOT_IT_DIALOG_SHOW = "disable_dialog_show"
        const val PREF_TOKEN = "token"
    }
}
