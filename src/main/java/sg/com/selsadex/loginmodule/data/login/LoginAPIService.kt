package sg.com.selsadex.loginmodule.data.login

import sg.com.selsadex.loginmodule.LoginListener
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

/**
 * The **LoginAPIService.kt** is the interface providing an access to the login service.
 */
interface LoginAPIService {

    /**
     * API call to login user credentials.
     */

    fun loginUser(apiRequestData: ApiRequestData, processLoginCallback: ProcessLoginCallback)

    /**
     * API call to get device list.
     */

    fun loginDeviceList(apiRequestData: ApiRequestData, loginListener: LoginListener)

    /**
     * API call to logout device.
     */

    fun logoutDevices(apiRequestData: ApiRequestData, logoutDeviceCallback: ProcessLogoutDeviceCallback)

    /**
     * API call to logout user credentials.
     */

    fun logoutUser(logoutRequestData: ApiRequestData, logoutCallback: ProcessLogoutCallback)

    /**
     * Method to Cancel the API call.
     */

    fun cancel()
}
