/*
 * Chooses the login manager's next state from the stored session: logged out, or processing login
 * with the saved request data.
 */
package sg.com.selsadex.loginmodule.states.usecase

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.states.LoggedOutState
import sg.com.selsadex.loginmodule.states.ProcessingLoginState

internal class ChangeStateOnInvalidSessions {
    fun execute(loginManager: LoginManager) {
        val requestData = loginManager.userSession.getRequestData()
        if (requestData.isEmpty() || loginManager.userSession.isUserLogout()) {
            loginManager.changeState(LoggedOutState(loginManager))
        } else {
            // Only reached when request data is non-empty and the user has not logged out.
            loginManager.changeState(ProcessingLoginState(loginManager, requestData))
        }
    }

}
