package sg.com.selsadex.loginmodule.external.data.login

import sg.com.selsadex.loginmodule.utils.loginDeviceListKeys
import sg.com.selsadex.loginmodule.utils.loginKeys
import sg.com.selsadex.loginmodule.utils.logoutKeys

/**
 * The **ApiRequestData** holds the endpoints and credentials for the login and logout API calls.
 * @param loginCredentials contains the login credentials.
 * @param loginEndpoint login end point.
 * @param queryMap Query params for the login.
 * @param logoutEndpoint logout end point.
 * @param headerMap header params for the login.
 */
data class ApiRequestData(
        var loginEndpoint: String = "",
        var logoutEndpoint: String = "",
        var checkDevicesEndPoint: String = "",
        var queryMap: HashMap<String, String> = HashMap(),
        var headerMap: HashMap<String, String> = HashMap(),
        var loginCredentials: HashMap<String, String> = HashMap()
) {

    /**
     * Only login fields are checked, so data holding only logout or device details still counts as
     * empty.
     */
    fun isEmpty(): Boolean {
        return loginCredentials.isNullOrEmpty() || loginEndpoint.isEmpty()
    }

    fun removeLoginKeys() {
        // Works in place and keeps only the keys named by logoutKeys(), dropping every other
        // credential.
        loginCredentials.keys.retainAll(logoutKeys())
    }

    /**
     * A field is taken only when the new value is non-empty, so empty input never clears data
     * here. Credentials are merged. queryMap and headerMap are shared by reference, not copied.
     */
    fun replaceLogoutKeys(newRequestData: ApiRequestData) {
        if (!newRequestData.queryMap.isNullOrEmpty()) {
            this.queryMap = newRequestData.queryMap
        }

        if (!newRequestData.loginCredentials.isNullOrEmpty()) {
            this.loginCredentials.putAll(newRequestData.loginCredentials)
        }

        if (newRequestData.logoutEndpoint.isNotEmpty()) {
            this.logoutEndpoint = newRequestData.logoutEndpoint
        }

        if (newRequestData.headerMap.isNotEmpty()) {
            this.headerMap = newRequestData.headerMap
        }
    }

    ///
    /// Checks that the credentials hold exactly the required keys and the matching endpoint is set
    ///

    fun isLoginCredentialsValid(requiredLoginKeys: ArrayList<String> = loginKeys()): Boolean {
        return validateApiCredentials(loginCredentials, requiredLoginKeys) && loginEndpoint.isNotEmpty()
    }

    fun isLogoutCredentialsValid(requiredLogoutKeys: ArrayList<String> = logoutKeys()): Boolean {
        return validateApiCredentials(loginCredentials, requiredLogoutKeys) && logoutEndpoint.isNotEmpty()
    }

    fun isCheckDevicesCredentialsValid(requiredKeys: ArrayList<String> = loginDeviceListKeys()): Boolean {
        return validateApiCredentials(loginCredentials, requiredKeys) && checkDevicesEndPoint.isNotEmpty()
    }

    /**
     * True only when the sizes match and every required key is present. An empty required list
     * gives false. A duplicate required key can let an extra credential key pass.
     */
    private fun validateApiCredentials(loginFields: HashMap<String, String>, requiredKeys: ArrayList<String>): Boolean {
        if (loginFields.size == requiredKeys.size) {
            for (position in 0 until requiredKeys.size) {
                if (!loginFields.containsKey(requiredKeys[position])) {
                    return false
                } else if (position == loginFields.size - 1) {
                    return true
                }
            }
        }
        return false
    }
}
