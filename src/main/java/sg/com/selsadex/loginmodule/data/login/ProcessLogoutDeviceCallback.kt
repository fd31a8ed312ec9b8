package sg.com.selsadex.loginmodule.data.login

/**
 * The **ProcessLogoutDeviceCallback.kt** is the interface providing a callback listener for the logout devices API call.
 */
interface ProcessLogoutDeviceCallback {

    /**
     * API callback for success case.
     */

    fun onResponse(response: String)

    /**
     * API callback for failure case.
     */

    fun onFailure(error: Any)
}
