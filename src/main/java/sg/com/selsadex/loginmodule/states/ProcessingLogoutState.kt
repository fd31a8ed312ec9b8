/*
 * Runs a logout. On entry it strips the login keys from the session's request data, merges any
 * given logout keys, and calls logoutUser with itself as the callback. On success it moves to
 * LoggedOutState and marks the session as logged out. On failure it returns to LoggedInState.
 * Going back cancels the call but keeps this state.
 */
package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.login.ProcessLogoutCallback
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

class ProcessingLogoutState(loginManager: LoginManager,
                            private val requestData: ApiRequestData? = null) : BaseState, ProcessLogoutCallback {

    // The manager is fixed at construction; assignments are ignored
    override var loginManager: LoginManager = loginManager
        set(value) {}

    override fun onEntry() {
        loginManager.listener?.startProcessingLogout()

        val userSession = loginManager.userSession
        val sessionRequestData = userSession.getRequestData()

        sessionRequestData.removeLoginKeys()
        // requestData defaults to null, in which case only the login keys are removed.
        requestData?.let {
            sessionRequestData.replaceLogoutKeys(it)
        }

        loginManager.loginAPIService.logoutUser(sessionRequestData, this)
    }

    override fun onResponse(response: String) {
        // With no listener there is nothing to interpret the response, so it is treated as a
        // success at once.
        loginManager.listener?.let {
            loginManager.listener?.onLogoutResponse(loginManager, response)
        } ?: run {
            onLogoutSucceeded()
        }
    }

    override fun onFailure(error: Any) {
        onLogoutFailed(error)
    }

    override fun onLogoutFailed(error: Any){
        // When there is no listener, both calls are skipped, but the state change below still
        // happens.
        loginManager.listener?.let {
            loginManager.listener?.logoutError(error)
            loginManager.listener?.stopProcessingLogout()
        }
        // A failed logout returns to LoggedInState, without announcing a new login, and leaves the
        // session flags untouched.
        loginManager.changeState(LoggedInState(loginManager, announceLogin = false))
    }

    override fun onLogoutSucceeded(){
        // The switch to LoggedOutState comes before the session is flagged as logged out and its
        // expiry is invalidated.
        loginManager.changeState(LoggedOutState(loginManager))

        val userSession = loginManager.userSession
        userSession.setUserLogout(true)
        userSession.invalidateExpiryTime()
    }

    override fun onBack() {
        // The request is cancelled and progress stopped, but the state is not changed.
        loginManager.loginAPIService.cancel()
        loginManager.listener?.stopProcessingLogout()
    }
}
