/*
 * State for when no user is logged in. Entering it, or rotating, tells the listener the user is
 * logged out. Starting a login moves to the login dialog state, and then to the biometric prompt
 * when biometrics are usable. A password login hands its request to ProcessingLoginState. The
 * state also acts as the device-logout callback: it sends the device logout and passes the reply
 * or the error to the listener.
 */
package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginListener.LOGIN_DIALOG_TYPE
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.login.ProcessLogoutDeviceCallback
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import sg.com.selsadex.loginmodule.utils.DEVICE_CODE
import sg.com.selsadex.loginmodule.utils.DEVICE_ID

class LoggedOutState(loginManager: LoginManager) : BaseState, ProcessLogoutDeviceCallback {

    // The manager is fixed at construction; assignments are ignored
    override var loginManager: LoginManager = loginManager
        set(value) {}

    override fun onLoginWithPassword(apiRequestData: ApiRequestData) {
        loginManager.changeState(ProcessingLoginState(loginManager, apiRequestData))
    }

    override fun onEntry() {
        loginManager.listener?.userLoggedOut()
    }

    override fun onStartLogin() {
        showLoginDialog()

        // This runs after showLoginDialog has already changed state. When all three checks pass,
        // the manager switches twice: first to the dialog state, then to the biometric prompt.
        if (loginManager.biometricWorker.getPermissions() == BiometricWorker.STATUS.USER_ALLOWED &&
                loginManager.biometricWorker.isHardwareSupported() &&
                loginManager.biometricWorker.isFingerprintEnrolled()) {
            loginManager.changeState(PromptBioDialogState(loginManager))
        }
    }

    /**
     * Show the login dialog
     */
    private fun showLoginDialog(){
        var dialogType = LOGIN_DIALOG_TYPE.DEFAULT

        // A stored username means only the password is asked for. An empty username keeps the
        // DEFAULT dialog.
        if(loginManager.userSession.getUsername().isNotEmpty()) {
            dialogType = LOGIN_DIALOG_TYPE.PASSWORD_FIELD_ONLY
        }

        loginManager.currDialogType = dialogType
        loginManager.changeState(ShowLoginDialogState(loginManager, dialogType))
    }

    override fun onRotation() {
        loginManager.listener?.userLoggedOut()
    }

    override fun onLogoutDevice(deviceId: String, deviceCode: String){
        loginManager.listener?.startProcessingDeviceLogout()
        val updatedLoginCredentials = loginManager.userSession.getRequestData()
        // The device id and code are added to the session's credentials under the DEVICE_ID and
        // DEVICE_CODE keys. This state then receives the reply through onResponse or onFailure.
        updatedLoginCredentials.loginCredentials[DEVICE_ID] = deviceId
        updatedLoginCredentials.loginCredentials[DEVICE_CODE] = deviceCode
        loginManager.loginAPIService.logoutDevices(updatedLoginCredentials, this)
    }

    override fun onResponse(response: String) {
        loginManager.listener?.onLogoutDeviceResponse(loginManager, response)
    }

    override fun onFailure(error: Any) {
        // Only the failure path stops the device-logout progress here. A response is passed on
        // without stopping it.
        loginManager.listener?.stopProcessingDeviceLogout()
        loginManager.listener?.onLogoutDeviceError(error)
    }

    override fun updateAccessToken(accessToken: String) {
        // An empty token leaves the session unchanged. Any other token replaces the Authorization
        // header and the session is saved again.
        if(accessToken.isEmpty()){
            return
        }
        val requestData = loginManager.userSession.getRequestData()
        requestData.headerMap["Authorization"] = accessToken
        loginManager.userSession.saveSession(requestData)
    }
}
