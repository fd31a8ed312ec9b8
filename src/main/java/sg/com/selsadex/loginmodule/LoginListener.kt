/*
 * Callback contract the host UI implements so the login module can report login, logout and
 * device-logout results, errors and progress, and ask it to show or close login and biometric
 * dialogs. Response callbacks receive the LoginManager and the raw response string.
 */
package sg.com.selsadex.loginmodule

interface LoginListener {

    /**
     * Variant passed to showLoginDialog; LoginManager keeps the current one in currDialogType.
     */
    enum class LOGIN_DIALOG_TYPE { DEFAULT, PASSWORD_FIELD_ONLY, USERNAME_PROMPT }

    fun onLoginResponse(loginManager: LoginManager, response: String)

    fun onLogoutDeviceResponse(loginManager: LoginManager, response: String)
    fun onLogoutDeviceError(error: Any)
    fun loginError(error: Throwable)

    fun onLogoutResponse(loginManager: LoginManager, response: String)

    fun logoutError(errorMsg: Any)

    /**
     * The username defaults to empty, so callers may omit it.
     */
    fun showLoginDialog(type: LOGIN_DIALOG_TYPE, username: String = "")
    fun closeLoginDialog()

    fun startProcessingLogin()
    fun stopProcessingLogin()

    fun startProcessingDeviceLogout()
    fun stopProcessingDeviceLogout()
    fun startProcessingLogout()
    fun checkDeviceSuccess(response: String)
    fun checkDeviceFailure(error: Throwable)

    fun stopProcessingLogout()

    fun runBioCheck()
    fun showEnableBioDialog()
    fun closeEnableBioDialog()
    fun showBioNotAllowedDialog()
    fun showBioAllowedDialog()
    fun showDeviceSettingDialog()
    fun showBioLogin()
    fun showProcessingLoginDialog()

    fun userLoggedIn(username: String)
    fun userLoggedOut()

}
