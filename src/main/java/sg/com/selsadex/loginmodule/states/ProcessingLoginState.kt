/*
 * Runs a password login. On entry it signals that processing has started and sends the request
 * with itself as the callback. A raw response goes to the listener. Success saves the request as
 * the session, clears the logout flag and moves to LoggedInState. Failure, including onFailure,
 * reports the error and returns to the login dialog.
 */
package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginListener.LOGIN_DIALOG_TYPE
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.login.ProcessLoginCallback
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

class ProcessingLoginState(manager: LoginManager, private val apiRequestData: ApiRequestData) : BaseState, ProcessLoginCallback {

    // The manager is fixed at construction; assignments are ignored
    override var loginManager: LoginManager = manager
        set(value) {}

    override fun onEntry() {
        loginManager.listener?.startProcessingLogin()
        loginManager.loginAPIService.loginUser(apiRequestData, this)
    }

    override fun onResponse(response: String) {
        loginManager.listener?.onLoginResponse(loginManager, response)
    }

    override fun onFailure(error: Throwable) {
        onLoginFailed(error)
    }

    override fun onLoginFailed(error: Throwable){
        loginManager.listener?.stopProcessingLogin()
        loginManager.listener?.loginError(error)

        // The DEFAULT dialog is shown even when a username is stored, and it carries the error.
        loginManager.changeState(ShowLoginDialogState(loginManager, LOGIN_DIALOG_TYPE.DEFAULT, error))
    }

    override fun onLoginSucceeded(){
        // The session is saved and the logout flag cleared before the state change, so both are in
        // place when LoggedInState takes over.
        loginManager.userSession.saveSession(apiRequestData)
        loginManager.userSession.setUserLogout(false)

        loginManager.listener?.stopProcessingLogin()
        loginManager.changeState(LoggedInState(loginManager))
    }
}
