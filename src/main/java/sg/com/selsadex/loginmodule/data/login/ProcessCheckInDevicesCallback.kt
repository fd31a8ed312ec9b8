package sg.com.selsadex.loginmodule.data.login

/**
 * The **ProcessCheckInDevicesCallback.kt** is the interface providing a callback listener for the check in devices API call.
 */
interface ProcessCheckInDevicesCallback {

    /**
     * API callback for success case.
     */

    fun onResponse(response: String)

    /**
     * API callback for failure case.
     */

    fun onFailure(error: Throwable)
}
