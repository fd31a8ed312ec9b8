/*
 * Reuses the parent's biometric prompt to confirm turning biometrics on from settings rather than
 * to log in. A successful scan turns the account setting on, stores USER_ALLOWED and moves to
 * LoggedInState. Cancel or back turn it off, store USER_NOT_ALLOWED and also move to
 * LoggedInState, so the user stays logged in either way. onEntry, error and password handling come
 * from PromptBioDialogState.
 */
package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.impl.analytics.BioSettingsAnalytics
import sg.com.selsadex.loginmodule.data.impl.analytics.BiometricAnalytics
import sg.com.selsadex.loginmodule.data.impl.analytics.ShowEnableBioDialogAnalytics
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

class PromptBioSettingState(manager: LoginManager) : PromptBioDialogState(manager) {

    override fun onBack() = handleCancel()

    override fun onUserCancelled() = handleCancel()

    override fun onAuthenticationSuccess() {
        ShowEnableBioDialogAnalytics.send(loginManager, BiometricAnalytics.ClickLabel.ENABLE.value)
        loginManager.biometricWorker.closeBioLoginPrompt()
        loginManager.accSettingEnabled = true

        // Must read the status before setPermissions below, which would make this check always
        // true. The settings event is sent only when a status other than NOT_REQUESTED was already
        // stored.
        if (requestedPermissionBefore()) {
            loginManager.analyticsListener?.let { listener ->
                BioSettingsAnalytics.send(listener, BiometricWorker.STATUS.USER_ALLOWED)
            }
        }

        loginManager.biometricWorker.setPermissions(BiometricWorker.STATUS.USER_ALLOWED)
        loginManager.listener?.showBioAllowedDialog()
        loginManager.changeState(LoggedInState(loginManager))
    }

    private fun handleCancel() {
        loginManager.biometricWorker.closeBioLoginPrompt()
        loginManager.accSettingEnabled = false
        loginManager.biometricWorker.setPermissions(BiometricWorker.STATUS.USER_NOT_ALLOWED)
        loginManager.listener?.showBioNotAllowedDialog()
        loginManager.changeState(LoggedInState(loginManager))
    }

    /**
     * True for USER_ALLOWED, USER_NOT_ALLOWED or any status other than NOT_REQUESTED.
     */
    private fun requestedPermissionBefore() =
            loginManager.biometricWorker.getPermissions() != BiometricWorker.STATUS.NOT_REQUESTED
}
