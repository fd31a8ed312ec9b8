/*
 * Front object of the login module: it holds a user session, a biometric worker and a login API
 * service, and forwards each UI or network event to the current BaseState, which can replace
 * itself through changeState. Listeners and the FragmentActivity are attached with chainable
 * register calls that return the manager, and startLogin also records the activity before
 * dispatching. Most events go to the state; loginDeviceList instead calls the API service
 * directly. The nested Builder supplies default implementations for any collaborator left unset.
 */
package sg.com.selsadex.loginmodule

import android.content.Context
import android.preference.PreferenceManager
import android.support.v4.app.FragmentActivity
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import sg.com.selsadex.loginmodule.data.impl.BiometricImpl
import sg.com.selsadex.loginmodule.data.impl.LoginAPIServiceImpl
import sg.com.selsadex.loginmodule.data.impl.SessionDataSerializerImpl
import sg.com.selsadex.loginmodule.data.impl.SharedPreferencesImpl
import sg.com.selsadex.loginmodule.data.impl.TimeProviderImpl
import sg.com.selsadex.loginmodule.data.impl.UserSessionImpl
import sg.com.selsadex.loginmodule.data.login.LoginAPIService
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.loginmodule.external.data.NetworkConfig
import sg.com.selsadex.loginmodule.external.data.UserSession
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import sg.com.selsadex.loginmodule.external.ui.BiometricViewFactory
import sg.com.selsadex.loginmodule.states.BaseState
import sg.com.selsadex.loginmodule.states.InitialState

class LoginManager(val userSession: UserSession,
                   val biometricWorker: BiometricWorker,
                   val loginAPIService: LoginAPIService) {
    /**
     * Set by registerFragmentActivity or by startLogin; it stays null until one of them runs.
     */
    var fragmentActivity: FragmentActivity? = null
    var analyticsListener: AnalyticListener? = null
        private set
    var listener: LoginListener? = null
        private set

    val currState: BaseState
        get() = state

    /**
     * Both biometric flags are computed once at construction; onResume later refreshes only
     * accSettingToggleButtonShow, so accSettingEnabled keeps its value until something assigns it.
     */
    var accSettingEnabled = biometricWorker.getPermissions() == BiometricWorker.STATUS.USER_ALLOWED
    var accSettingToggleButtonShow = biometricWorker.isHardwareSupported()
    /**
     * Assigned in the init block because InitialState is built with a reference to this manager.
     */
    private var state: BaseState
    var currDialogType: LoginListener.LOGIN_DIALOG_TYPE = LoginListener.LOGIN_DIALOG_TYPE.DEFAULT

    init {
        // Assigned directly rather than through changeState, so this line does not call onEntry on
        // the initial state.
        state = InitialState(this)
    }

    /**
     * onEntry runs after the swap, so anything reading currState during onEntry already sees the
     * new state.
     */
    fun changeState(newState: BaseState) {
        state = newState
        state.onEntry()
    }

    fun registerFragmentActivity(fragmentActivity: FragmentActivity): LoginManager {
        this.fragmentActivity = fragmentActivity
        return this
    }

    fun registerListener(listener: LoginListener): LoginManager {
        this.listener = listener
        return this
    }

    fun unregisterListener(): LoginManager {
        this.listener = null
        return this
    }

    fun registerAnalyticsListener(analyticsListener: AnalyticListener): LoginManager {
        this.analyticsListener = analyticsListener
        return this
    }

    fun unregisterAnalyticsListener(): LoginManager {
        this.analyticsListener = null
        return this
    }

    /**
     * The activity is stored before dispatching, so the state handles the login with the activity
     * passed here.
     */
    fun startLogin(fragmentActivity: FragmentActivity) {
        this.fragmentActivity = fragmentActivity
        state.onStartLogin()
    }

    fun logoutUser(logoutRequestData: ApiRequestData? = null) {
        state.onLogout(logoutRequestData)
    }

    /**
     * Bypasses the state: when no listener is registered the request is skipped and nothing
     * reports it. Inside run, this is the listener, which is passed to the service as the
     * callback.
     */
    fun loginDeviceList(apiRequestData: ApiRequestData) {
        this.listener?.run {
            loginAPIService.loginDeviceList(apiRequestData, this)
        }
    }

    fun logoutDevice(deviceId: String, deviceCode: String) {
        state.onLogoutDevice(deviceId, deviceCode)
    }

    fun loginSucceeded() {
        state.onLoginSucceeded()
    }

    /**
     * The message is wrapped in a Throwable so the state receives an error object rather than a
     * bare string.
     */
    fun loginFailed(message: String) {
        state.onLoginFailed(Throwable(message))
    }

    fun stopLogin() {
        state.onStopLogin()
    }

    fun loginWithPassword(apiRequestData: ApiRequestData) {
        state.onLoginWithPassword(apiRequestData)
    }

    fun changeUser() {
        state.onChangeUser()
    }

    fun deviceRotated() {
        state.onRotation()
    }

    /**
     * Maps the user's yes or no to one of two separate state events.
     */
    fun userAllowBiometric(allow: Boolean) {
        if (allow) {
            state.onUserAllow()
        } else {
            state.onUserNotAllow()
        }
    }

    /**
     * Hardware support is checked again on resume, so the toggle flag follows changes made while
     * the app was paused.
     */
    fun onResume() {
        accSettingToggleButtonShow = biometricWorker.isHardwareSupported()
    }

    fun logoutSucceeded() {
        state.onLogoutSucceeded()
    }

    fun logoutFailed(errorMessage: Any) {
        state.onLogoutFailed(errorMessage)
    }

    /**
     * The default empty ApiRequestData lets callers start the app flow without request data.
     */
    fun init(loginRequestData: ApiRequestData = ApiRequestData()) {
        state.onAppStart(loginRequestData)
    }

    fun back() {
        state.onBack()
    }

    fun updateAccessToken(accessToken: String) {
        state.updateAccessToken(accessToken)
    }

    /**
     * Collects optional collaborators; build fills each one left null with a default built from
     * the context.
     */
    class Builder(private val context: Context) {
        private var userSession: UserSession? = null
        private var biometricWorker: BiometricWorker? = null
        private var loginAPIService: LoginAPIService? = null
        /**
         * Read only when no LoginAPIService is supplied; build ignores it otherwise.
         */
        private var networkConfig: NetworkConfig? = null

        fun setUserSession(userSession: UserSession): Builder {
            this.userSession = userSession
            return this
        }

        fun setBiometricWorker(biometricWorker: BiometricWorker): Builder {
            this.biometricWorker = biometricWorker
            return this
        }

        fun setLoginAPIService(loginAPIService: LoginAPIService): Builder {
            this.loginAPIService = loginAPIService
            return this
        }

        fun setNetworkConfig(networkConfig: NetworkConfig): Builder {
            this.networkConfig = networkConfig
            return this
        }

        fun build(): LoginManager {
            if (this.userSession == null) {
                // The default session and the default biometric worker both use the app's default
                // SharedPreferences.
                userSession = UserSessionImpl(
                        storageProvider = SharedPreferencesImpl(PreferenceManager.getDefaultSharedPreferences(this.context)),
                        timeProvider = TimeProviderImpl(), sessionDataSerializer = SessionDataSerializerImpl())
            }

            if (this.biometricWorker == null) {
                biometricWorker = BiometricImpl(fingerprintManagerCompat = FingerprintManagerCompat.from(this.context),
                        biometricViewFactory = BiometricViewFactory(),
                        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context))
            }

            if (this.loginAPIService == null) {
                // Falls back to a default NetworkConfig when none was set.
                loginAPIService = LoginAPIServiceImpl(this.networkConfig ?: NetworkConfig())
            }

            // Each !! holds because every null slot was filled by the branches above.
            return LoginManager(userSession = this.userSession!!, biometricWorker = this.biometricWorker!!, loginAPIService = this.loginAPIService!!)
        }
    }
}
