/*
 * Defines one state of the login state machine. Every event handler has an empty default body, so
 * a state overrides only the events it reacts to and ignores the rest. Each state holds the
 * LoginManager it acts through and moves on by calling its changeState.
 */
package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

interface BaseState {
    var loginManager: LoginManager

    /**
     * Callers may leave out the request data; the handler then receives a new default
     * ApiRequestData.
     */
    fun onAppStart(loginRequestData: ApiRequestData = ApiRequestData()) {}

    fun onStartLogin() {}

    fun onStopLogin() {}

    fun onLoginSelection(biometric: Boolean) {}

    fun onLoginSucceeded() {}

    fun onLoginFailed(error: Throwable){}

    fun onLoginWithPassword(apiRequestData: ApiRequestData) {}

    fun onLogout(logoutRequestData: ApiRequestData? = null) {}

    fun onLogoutSucceeded(){}

    fun onLogoutFailed(error: Any) {}

    fun onSystemBiometricSupport(flag: Boolean) {}

    fun onCloseUsingBiometricConfirmDialog() {}

    fun onChangeUser() {}

    fun onBiometricAllowed(flag: Boolean) {}


    fun onEntry() {}

    fun onExit() {}

    fun onBack() {}

    fun onRotation() {}

    fun onUserAllow() {}

    fun onUserNotAllow() {}

    fun onLogoutDevice(deviceId: String, deviceCode: String) {}

    fun updateAccessToken(accessToken: String) {}
}
