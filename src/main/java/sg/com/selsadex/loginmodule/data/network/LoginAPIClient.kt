package sg.com.selsadex.loginmodule.data.network

import sg.com.selsadex.loginmodule.data.login.LoginAPI
import sg.com.selsadex.loginmodule.external.data.NetworkConfig

/**
 * The **LoginAPIClient.kt** is the interface providing an access to the client of the retrofit api call.
 */
interface LoginAPIClient {

    /**
     * Gets the instance of the [LoginAPI].
     */

    fun getClient(config: NetworkConfig): LoginAPI

}
