/*
 * Shows the username and password dialog in the form given by dialogType and hands submitted
 * credentials to ProcessingLoginState. onEntry copies dialogType into the manager's
 * currDialogType, which onChangeUser later reads to redraw the dialog with the session's current
 * username. Back moves to LoggedOutState and onExit closes the dialog.
 */
package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginListener
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

class ShowLoginDialogState(loginManager: LoginManager, var dialogType: LoginListener.LOGIN_DIALOG_TYPE, var error: Throwable? = null) : BaseState {

    // Fixed at construction; later assignments are ignored.
    override var loginManager: LoginManager = loginManager
        set(value) {}

    override fun onEntry() {
        // Stored on the manager so onChangeUser redraws the same type that was shown.
        loginManager.currDialogType = dialogType
        loginManager.listener?.showLoginDialog(loginManager.currDialogType, loginManager.userSession.getUsername())
    }

    override fun onExit() {
        loginManager.listener?.closeLoginDialog()
    }

    override fun onChangeUser() {
        loginManager.listener?.let { listener ->
            when (loginManager.currDialogType) {
                LoginListener.LOGIN_DIALOG_TYPE.USERNAME_PROMPT -> {
                    listener.showLoginDialog(LoginListener.LOGIN_DIALOG_TYPE.USERNAME_PROMPT, loginManager.userSession.getUsername())
                }
                LoginListener.LOGIN_DIALOG_TYPE.PASSWORD_FIELD_ONLY -> {
                    listener.showLoginDialog(LoginListener.LOGIN_DIALOG_TYPE.PASSWORD_FIELD_ONLY, loginManager.userSession.getUsername())
                }
                else -> { }
            }
        }
    }

    override fun onBack() {
        loginManager.changeState(LoggedOutState(loginManager))
    }

    /**
     * The request data is passed on as given, with no checks in this state.
     */
    override fun onLoginWithPassword(apiRequestData: ApiRequestData) {
        loginManager.changeState(ProcessingLoginState(loginManager, apiRequestData))
    }
}
