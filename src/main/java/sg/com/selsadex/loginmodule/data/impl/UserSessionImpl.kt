/*
 * Keeps a login session in a StorageProvider under the companion's keys. saveSession serializes
 * ApiRequestData and sets an expiry six hours past timeProvider's time, and each getter reads the
 * stored string and deserializes it again on every call. isValid needs both a non-empty stored
 * string and a current time no later than that expiry. Logout and first-time flags are separate
 * booleans kept beside the session.
 */
package sg.com.selsadex.loginmodule.data.impl

import java.util.concurrent.TimeUnit

import sg.com.selsadex.loginmodule.data.SessionDataSerializer
import sg.com.selsadex.loginmodule.data.StorageProvider
import sg.com.selsadex.loginmodule.external.data.UserSession
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import sg.com.selsadex.loginmodule.utils.PASSWORD
import sg.com.selsadex.loginmodule.utils.USERNAME

internal class UserSessionImpl(private val storageProvider: StorageProvider, private val timeProvider: TimeProvider,
                      private val sessionDataSerializer: SessionDataSerializer) : UserSession {

    companion object {
        const val SESSION_DATA = "sg.com.selsadex.loginmodule.SESSION_DATA"
        const val EXPIRY_TIME = "sg.com.selsadex.loginmodule.EXPIRY_TIME"
        const val IS_FIRST_TIME = "sg.com.selsadex.loginmodule.IS_FIRST_TIME"
        const val LOG_OUT = "sg.com.selsadex.loginmodule.LOG_OUT"
        const val LAST_USER = "sg.com.selsadex.loginmodule.LAST_USER"
    }

    override fun getRequestData(): ApiRequestData {
        val apiResponseJson = storageProvider.getString(SESSION_DATA)
        return sessionDataSerializer.toRequestData(apiResponseJson)
    }

    override fun setUserLogout(logout: Boolean) {
        storageProvider.setBoolean(LOG_OUT, logout)
    }

    override fun isUserLogout(): Boolean {
        return storageProvider.getBoolean(LOG_OUT, false)
    }

    override fun getUsername(): String {
        // A missing "username" entry yields an empty string, never null. getPassword below follows
        // the same rule.
        return sessionDataSerializer.toRequestData(storageProvider.getString(SESSION_DATA)).loginCredentials[USERNAME] ?: ""
    }

    override fun getPassword(): String {
        return sessionDataSerializer.toRequestData(storageProvider.getString(SESSION_DATA)).loginCredentials[PASSWORD] ?: ""
    }

    /**
     * Example: a session saved at time 1000 gets expiry 1000 + 21,600,000 = 21,601,000, and a
     * check at exactly 21,601,000 still passes because the comparison is <=.
     */
    override fun isValid(): Boolean {
        val sessionData = storageProvider.getString(SESSION_DATA)
        return sessionData.isNotEmpty() && timeProvider.getCurrentTime() <= storageProvider.getLong(EXPIRY_TIME)
    }

    override fun saveSession(requestData: ApiRequestData) {
        val apiRequestDataSerialized = sessionDataSerializer.toString(requestData)
        storageProvider.setString(SESSION_DATA, apiRequestDataSerialized)
        storageProvider.setLong(EXPIRY_TIME, timeProvider.getCurrentTime() + TimeUnit.HOURS.toMillis(6)) // 6 hours
    }

    /**
     * Zero makes isValid false for any current time above zero, but the serialized data stays
     * stored, so getUsername and getPassword still return it.
     */
    override fun invalidateExpiryTime() {
        storageProvider.setLong(EXPIRY_TIME, 0)
    }

    override fun updateSessionExpiryTime() {
        // Extends the window from now without re-saving the data; on its own it cannot make
        // isValid true if no session string was stored.
        storageProvider.setLong(EXPIRY_TIME, timeProvider.getCurrentTime() + TimeUnit.HOURS.toMillis(6)) // 6 hours
    }

    override fun saveFirstTimeLogin(isFirstTime: Boolean) {
        storageProvider.setBoolean(IS_FIRST_TIME, isFirstTime)
    }

    override fun isFirstTimeLogin(): Boolean {
        // Defaults to true, so a fresh install counts as a first login until
        // saveFirstTimeLogin(false) is written.
        return storageProvider.getBoolean(IS_FIRST_TIME, true)
    }

    override fun isValidRequestData(): Boolean {
        val apiResponseJson = storageProvider.getString(SESSION_DATA)
        val apiRequestData = sessionDataSerializer.toRequestData(apiResponseJson)

        return apiRequestData.isLoginCredentialsValid()
    }
}
