package sg.com.selsadex.loginmodule.data.login

/**
 * The **ProcessLoginCallback.kt** is the interface providing a callback listener for the login API call.
 */
interface ProcessLoginCallback {

    /**
     * API callback for success case.
     */

    fun onResponse(response: String)

    /**
     * API callback for failure case.
     */

    fun onFailure(error: Throwable)
}
