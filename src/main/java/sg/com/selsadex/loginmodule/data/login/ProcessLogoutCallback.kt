package sg.com.selsadex.loginmodule.data.login

/**
 * The **ProcessLogoutCallback.kt** is the interface providing a callback listener for the logout API call.
 */
interface ProcessLogoutCallback {

    /**
     * API callback for success case.
     */

    fun onResponse(response: String)

    /**
     * API callback for failure case.
     */

    fun onFailure(error: Any)
}
