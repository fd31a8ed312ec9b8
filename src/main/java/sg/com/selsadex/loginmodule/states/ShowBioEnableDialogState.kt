/*
 * Shows the dialog asking whether to enable biometric login and routes the user's answer. Allowing
 * with an enrolled fingerprint moves to PromptBioSettingState to confirm with a scan. Declining
 * stores USER_NOT_ALLOWED and returns to LoggedInState.
 */
package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.impl.analytics.BiometricAnalytics
import sg.com.selsadex.loginmodule.data.impl.analytics.ShowEnableBioDialogAnalytics
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

class ShowBioEnableDialogState(loginManager: LoginManager) : BaseState {

    // Fixed at construction; later assignments are ignored.
    override var loginManager: LoginManager = loginManager
        set(value) {}

    override fun onEntry() {
        loginManager.listener?.showEnableBioDialog()
    }

    override fun onExit() {
        loginManager.listener?.closeEnableBioDialog()
    }

    override fun onUserAllow() {

        // Without an enrolled fingerprint the setting is turned off and the device settings dialog
        // is shown. No state change happens, so this state stays current and either answer can
        // still arrive.
        if (loginManager.biometricWorker.isFingerprintEnrolled()) {
            loginManager.listener?.closeEnableBioDialog()
            loginManager.changeState(PromptBioSettingState(loginManager))
        } else {
            loginManager.accSettingEnabled = false
            loginManager.listener?.showDeviceSettingDialog()
        }
    }

    /**
     * Sends the DISABLE label before changing the setting, permission and dialogs.
     */
    override fun onUserNotAllow() {
        ShowEnableBioDialogAnalytics.send(loginManager, BiometricAnalytics.ClickLabel.DISABLE.value)
        loginManager.accSettingEnabled = false
        loginManager.biometricWorker.setPermissions(BiometricWorker.STATUS.USER_NOT_ALLOWED)
        loginManager.listener?.closeEnableBioDialog()
        loginManager.listener?.showBioNotAllowedDialog()
        loginManager.changeState(LoggedInState(loginManager))
    }
}
