/*
 * Picks the first real state at app start. If the stored session already has valid request data,
 * the choice follows that session: logged out, logged in, or the invalid-session use case.
 * Otherwise it falls back to the request data passed in by the host, saving it as the session when
 * its credentials are valid.
 */
package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import sg.com.selsadex.loginmodule.states.usecase.ChangeStateOnInvalidSessions

class InitialState(manager: LoginManager) : BaseState {
    // Reassignment is ignored; the manager stays the one given at construction
    override var loginManager: LoginManager = manager
        set(value) {}

    override fun onAppStart(loginRequestData: ApiRequestData) {
        if (loginManager.userSession.isValidRequestData()) {
            autoLogin()
        } else {
            autoLoginWithImportedUserSession(loginRequestData)
        }
    }

    private fun autoLogin() {
        when {
            // Logout is checked before validity, so a user who logged out stays logged out even
            // when the session itself is still valid.
            loginManager.userSession.isUserLogout() -> {
                loginManager.changeState(LoggedOutState(loginManager))
            }
            loginManager.userSession.isValid() -> {
                loginManager.changeState(LoggedInState(loginManager))
            }
            else -> {
                ChangeStateOnInvalidSessions().execute(loginManager)
            }
        }
    }

    private fun autoLoginWithImportedUserSession(loginRequestData: ApiRequestData) {
        // Without valid credentials in either the stored session or the passed data, the user
        // starts logged out.
        if (loginRequestData.isLoginCredentialsValid()) {
            loginManager.userSession.saveSession(loginRequestData)
            loginManager.changeState(LoggedInState(loginManager))
        } else {
            loginManager.changeState(LoggedOutState(loginManager))
        }
    }

    override fun updateAccessToken(accessToken: String) {
        // An empty token leaves the stored Authorization header unchanged.
        if (accessToken.isEmpty())
            return
        val loginApiRequestData = loginManager.userSession.getRequestData()
        // The token goes into the header map as given, with no prefix added, and the whole session
        // is then saved again.
        loginApiRequestData.headerMap["Authorization"] = accessToken

        loginManager.userSession.saveSession(loginApiRequestData)
    }
}
