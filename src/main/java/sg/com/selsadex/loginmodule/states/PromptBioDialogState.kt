/*
 * Runs the biometric login prompt as one state of the login manager's state machine. On entry it
 * asks the biometric worker to authenticate against the current activity, and the worker reports
 * back through the callback methods below. A success either logs in with the stored session's
 * request data or, if biometric use was not yet allowed, records permission and goes to
 * LoggedInState. Cancel and back close the prompt and log out, choosing password opens the login
 * dialog, and an error is logged to analytics and passed to the worker without a state change.
 */
package sg.com.selsadex.loginmodule.states

import sg.com.selsadex.loginmodule.LoginListener
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.data.BiometricAuthCallback
import sg.com.selsadex.loginmodule.data.impl.analytics.BioAuthResultAnalytics
import sg.com.selsadex.loginmodule.data.impl.analytics.BiometricAnalytics
import sg.com.selsadex.loginmodule.external.data.BiometricWorker

/**
 * Open so PromptBioSettingState can reuse onEntry and the error and password paths while
 * overriding success and cancellation.
 */
open class PromptBioDialogState(manager: LoginManager) : BaseState, BiometricAuthCallback {

    // Fixed at construction; later assignments are ignored.
    override var loginManager: LoginManager = manager
        set(value) {}

    override fun onEntry() {
        // With no activity the prompt cannot be shown, so the state falls straight back to
        // LoggedOutState.
        loginManager.fragmentActivity?.let { context ->
            loginManager.biometricWorker.authenticate(context, this)
        } ?: loginManager.changeState(LoggedOutState(loginManager))
    }

    override fun onUserCancelled() = handleCancellation()

    override fun onBack() = handleCancellation()

    override fun onAuthenticationSuccess() {
        loginManager.analyticsListener?.let { listener ->
            BioAuthResultAnalytics.send(listener, BiometricAnalytics.ClickLabel.SUCCESS.value)
        }

        loginManager.biometricWorker.closeBioLoginPrompt()
        // USER_ALLOWED means biometric login was already permitted, so the session's request data
        // goes to ProcessingLoginState. Any other status instead turns the account setting on,
        // stores USER_ALLOWED, shows the confirmation dialog and goes to LoggedInState without a
        // login request.
        if (loginManager.biometricWorker.getPermissions() == BiometricWorker.STATUS.USER_ALLOWED) {
            loginManager.changeState(ProcessingLoginState(loginManager, loginManager.userSession.getRequestData()))
        } else {
            loginManager.accSettingEnabled = true
            loginManager.biometricWorker.setPermissions(BiometricWorker.STATUS.USER_ALLOWED)
            loginManager.listener?.showBioAllowedDialog()
            loginManager.changeState(LoggedInState(loginManager))
        }
    }

    override fun onAuthenticationError(errorMessage: String) {
        loginManager.analyticsListener?.let { listener ->
            BioAuthResultAnalytics.send(listener, BiometricAnalytics.ClickLabel.FAILED.value)
        }
        // The prompt is not closed and the state is not changed here, so what follows depends on
        // the worker's handling of the message.
        loginManager.biometricWorker.handleBioLoginError(errorMessage)
    }

    override fun onUsePassword() {
        loginManager.biometricWorker.closeBioLoginPrompt()
        // A stored username means only the password is needed; an empty one opens the DEFAULT
        // dialog.
        if (loginManager.userSession.getUsername().isNotEmpty()) {
            loginManager.changeState(ShowLoginDialogState(loginManager, LoginListener.LOGIN_DIALOG_TYPE.PASSWORD_FIELD_ONLY))
        } else {
            loginManager.changeState(ShowLoginDialogState(loginManager, LoginListener.LOGIN_DIALOG_TYPE.DEFAULT))
        }
    }

    /**
     * Shared by onUserCancelled and onBack; the prompt is closed before the state change.
     */
    private fun handleCancellation() {
        loginManager.biometricWorker.closeBioLoginPrompt()
        loginManager.changeState(LoggedOutState(loginManager))
    }
}
