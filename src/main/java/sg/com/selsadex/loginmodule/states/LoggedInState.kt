/*
 * Represents a signed-in user. On entry it either announces the login or moves to the biometric
 * enable dialog. The user's answer to that dialog either turns on the account setting and moves to
 * PromptBioSettingState, or records the refusal. Logout moves to ProcessingLogoutState. Logging
 * out another device keeps this state, which acts as its own ProcessLogoutDeviceCallback and
 * passes the response or error to the listener. A session found invalid at app start goes to
 * ChangeStateOnInvalidSessions.
 */
package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.impl.analytics.BioSettingsAnalytics
import sg.com.selsadex.loginmodule.data.login.ProcessLogoutDeviceCallback
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import sg.com.selsadex.loginmodule.states.usecase.ChangeStateOnInvalidSessions
import sg.com.selsadex.loginmodule.utils.DEVICE_CODE
import sg.com.selsadex.loginmodule.utils.DEVICE_ID

class LoggedInState(loginManager: LoginManager, private val announceLogin: Boolean = true) : BaseState,
    ProcessLogoutDeviceCallback {
    // Reassignment is ignored; the manager stays the one given at construction
    override var loginManager: LoginManager = loginManager
        set(value) {}

    override fun onAppStart(loginRequestData: ApiRequestData) {
        if (!loginManager.userSession.isValid()) {
            ChangeStateOnInvalidSessions().execute(loginManager)
        }
    }

    /**
     * The enable dialog is shown only when the hardware is supported and permission has never been
     * requested. On that path userLoggedIn is not called here. Every other case notifies the
     * listener directly. A return after a failed logout does nothing.
     */
    override fun onEntry() {
        // With announceLogin false, entering this state neither notifies the listener nor offers
        // the biometric dialog.
        if (!announceLogin) return
        if (loginManager.biometricWorker.isHardwareSupported()) {
            if (BiometricWorker.STATUS.NOT_REQUESTED == loginManager.biometricWorker.getPermissions()) {
                loginManager.changeState(ShowBioEnableDialogState(loginManager))
            } else {
                loginManager.listener?.userLoggedIn(loginManager.userSession.getUsername())
            }
        } else {
            loginManager.listener?.userLoggedIn(loginManager.userSession.getUsername())
        }
    }

    override fun onUserAllow() {
        // On devices without biometric hardware the user's answer is ignored.
        if (loginManager.biometricWorker.isHardwareSupported()) {
            // The flag is set before changeState, so it is already true when the next state is
            // entered.
            loginManager.accSettingEnabled = true
            loginManager.changeState(PromptBioSettingState(loginManager))
        }
    }

    override fun onUserNotAllow() {
        if (loginManager.biometricWorker.isHardwareSupported()) {
            // Analytics are sent only when a listener is registered. The stored USER_NOT_ALLOWED
            // status is no longer NOT_REQUESTED, so later entries skip the enable dialog.
            loginManager.analyticsListener?.let { listener ->
                BioSettingsAnalytics.send(
                    listener,
                    BiometricWorker.STATUS.USER_NOT_ALLOWED
                )
            }
            loginManager.biometricWorker.setPermissions(BiometricWorker.STATUS.USER_NOT_ALLOWED)
            loginManager.accSettingEnabled = false
        }
    }

    override fun onLogout(logoutRequestData: ApiRequestData?) {
        loginManager.changeState(ProcessingLogoutState(loginManager, logoutRequestData))
    }

    override fun onLogoutDevice(deviceId: String, deviceCode: String) {
        loginManager.listener?.startProcessingDeviceLogout()
        // The device id and code go into the credentials map of the current request data, and this
        // state is passed as the callback for the result.
        val apiRequestData = loginManager.userSession.getRequestData()
        apiRequestData.loginCredentials[DEVICE_ID] = deviceId
        apiRequestData.loginCredentials[DEVICE_CODE] = deviceCode
        loginManager.loginAPIService.logoutDevices(apiRequestData, this)
    }

    override fun onResponse(response: String) {
        loginManager.listener?.onLogoutDeviceResponse(loginManager, response)
    }

    /**
     * On failure the processing indicator is stopped before the error is delivered; on success
     * only the response is passed on, and the indicator is left to the listener.
     */
    override fun onFailure(error: Any) {
        loginManager.listener?.let {
            it.stopProcessingDeviceLogout()
            it.onLogoutDeviceError(error)
        }
    }

    override fun updateAccessToken(accessToken: String) {
        // An empty token is ignored; any other token replaces the Authorization header, and the
        // session is saved again.
        if (accessToken.isEmpty())
            return
        val loginApiRequestData = loginManager.userSession.getRequestData()
        loginApiRequestData.headerMap["Authorization"] = accessToken

        loginManager.userSession.saveSession(loginApiRequestData)
    }
}
