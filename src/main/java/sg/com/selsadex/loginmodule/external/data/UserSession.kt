package sg.com.selsadex.loginmodule.external.data

import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

/**
 * Interface for the userSession information during the life cycle.
 */
interface UserSession {

    /**
     * Retrieves username.
     */

    fun getUsername(): String

    /**
     * Retrieves password.
     */

    fun getPassword(): String

    /**
     * Resets expiry time.
     */

    fun invalidateExpiryTime()

    /**
     * Is login credentials valid.
     */

    fun isValid(): Boolean

    /**
     * Saves the user first time login status.
     */

    fun saveFirstTimeLogin(isFirstTime: Boolean)

    /**
     * Retrieves user first time login status.
     */

    fun isFirstTimeLogin(): Boolean

    /**
     * Extends the session expiry time on user request.
     */

    fun updateSessionExpiryTime()

    /**
     * Gets the latest requestData.
     */

    fun getRequestData(): ApiRequestData

    /**
     * Checks if the current requestData is valid.
     */

    fun isValidRequestData(): Boolean

    /**
     * Saves the session with the given requestData.
     */

    fun saveSession(requestData: ApiRequestData)

    /**
     * Check if user logged out by choice
     * @return true if user logged out by choice.
     */

    fun isUserLogout(): Boolean

    /**
     * Sets user logged out by choice
     * @param logout sets the logout status.
     */

    fun setUserLogout(logout: Boolean)
}
