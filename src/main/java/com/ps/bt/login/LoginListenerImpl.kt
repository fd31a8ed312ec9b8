/*
 * Connects the login module's LoginManager to this app. It forwards login, logout and device
 * requests after a network check. The manager then calls back into the LoginListener overrides,
 * which parse each JSON reply with Gson into LoginResponse and branch on its status string.
 * Results are copied into LoginPreferences, the Settings singleton, analytics and the optional
 * listener and callback fields. A host sets fragmentActivity and the listeners, then calls init()
 * and startLogin(); preferences hold the shared state: login status, token, visitor ID, biometric
 * flag and the once-only dialog flags.
 */
package com.ps.bt.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentActivity
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.text.TextUtils
import android.widget.Toast

import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.ps.bt.login.data.LoginPreferences
import com.ps.bt.login.model.LoginResponse
import com.selsadex.bhandroid.R
import com.selsadex.bhandroid.activities.ConfirmDialogActivity
import com.selsadex.bhandroid.device.CheckDevicesCallback
import com.selsadex.bhandroid.device.LogoutDeviceCallback
import com.selsadex.bhandroid.login.LoginAnalyticListener
import com.selsadex.bhandroid.login.utils.CommonUtils
import com.selsadex.bhandroid.util.Config
import com.selsadex.module.settings.Settings
import com.selsadex.util.NetworkUtil
import com.zb.sph.app.analytic.BHAnalyticHelper

import sg.com.selsadex.loginmodule.LoginListener
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

class LoginListenerImpl(val context: Context,
                        private val loginManager: LoginManager,
                        private val gson: Gson,
                        private val loginPreferences: LoginPreferences,
                        private val bhAnalyticHelper: BHAnalyticHelper) : LoginListener {
    /**
     * Optional receiver of login and logout results; every call on it is null-safe, so with none
     * set the results still reach preferences but go no further.
     */
    var loginStatusListener: LoginStatusListener? = null
    var checkDevicesCallback: CheckDevicesCallback? = null
    var logoutDeviceCallback: LogoutDeviceCallback? = null
    var fingerprintManagerCompat: FingerprintManagerCompat? = null
    /**
     * Must be set before init(): without it the manager never gets the activity or its init data,
     * startLogin skips the manager call and showBioNotAllowedDialog returns early.
     */
    var fragmentActivity: FragmentActivity? = null
    /**
     * Every write here also goes to the manager and preferences; code below that writes the
     * preference directly leaves this field and the manager unchanged.
     */
    var bioMetricAllowed: Boolean = false
        set(isAllowed) {
            field = isAllowed
            loginManager.userAllowBiometric(isAllowed)
            loginPreferences.setBioMetricAllow(isAllowed)
        }

    /**
     * One instance of each fragment is reused for every show, and isAdded checks keep the login
     * one from being shown twice or dismissed when not shown.
     */
    private val loginFragment: LoginFragment = LoginFragment()
    private val fingerprintFragment: FingerprintFragment = FingerprintFragment()

    /**
     * The analytics listener is registered at construction, before init() registers this object as
     * the main listener.
     */
    init {
        this.loginManager.registerAnalyticsListener(LoginAnalyticListener(context))
    }

    /**
     * fingerprintManagerCompat is only assigned here, so if startLogin runs first its fingerprint
     * check does nothing. The init data comes from stored credentials; see getLoginRequestData for
     * when they are actually used.
     */
    fun init() {
        fingerprintManagerCompat = FingerprintManagerCompat.from(context)
        this.loginManager.registerListener(this)
        fragmentActivity?.let {
            this.loginManager.registerFragmentActivity(it)
            this.loginManager.init(getLoginRequestData(context, loginPreferences.getUserName(), loginPreferences.getPassword()))
        }
    }

    /**
     * When offline, only a toast is shown and the manager is not called; the fingerprint check
     * runs either way.
     */
    fun startLogin() {
        fingerPrintConfigurationCheck()
        if (NetworkUtil.isNetworkAvailable(context)) {
            fragmentActivity?.let {
                this.loginManager.startLogin(it)
            }
        } else {
            Toast.makeText(context, context.getString(R.string.network_disconnect_message), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Keeps the stored biometric flag only while fingerprints are still enrolled: true && false
     * becomes false, and a false flag never turns true here.
     */
    private fun fingerPrintConfigurationCheck() {
        fingerprintManagerCompat?.let {
            loginPreferences.setBioMetricAllow(loginPreferences.isBioMetricAllowed() && it.hasEnrolledFingerprints())
        }
    }

    fun logout(loginRequestData: ApiRequestData) {
        if (Config.isNetworkAvailable(context)) {
            loginManager.logoutUser(loginRequestData)
        } else {
            Toast.makeText(context, context.getString(R.string.network_disconnect_message), Toast.LENGTH_LONG).show()
        }
    }

    override fun closeLoginDialog() {

    }

    override fun closeEnableBioDialog() {
        fingerprintFragment.dismiss()
    }

    /**
     * Status is compared as a string, so only "200" and "401" act; any other value leaves the
     * manager with neither a success nor a failure call. A null parse result, which Gson gives for
     * empty input, throws on .status and ends in the catch.
     */
    override fun onLoginResponse(loginManager: LoginManager, response: String) {
        try {
            val loginResponse = gson.fromJson(response, LoginResponse::class.java)
            when (loginResponse.status) {
                "200" -> {
                    loginPreferences.setVisitorID(loginResponse.aoVisitorId)
                    loginPreferences.setToken(loginResponse.token)
                    loginManager.loginSucceeded()
                    if (loginFragment.isAdded) {
                        loginFragment.dismiss()
                    }
                }
                "401" -> {
                    loginManager.loginFailed(loginResponse.message)
                    // A failed login sends a false login event here; userLoggedIn sends the true
                    // one.
                    bhAnalyticHelper.sendLoginEvent(false)
                }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
            loginManager.loginFailed("Login failed")
        }

    }

    override fun onLogoutResponse(loginManager: LoginManager, response: String) {
        try {
            val loginResponse = gson.fromJson(response, LoginResponse::class.java)
            // A 401 whose message and resultCode both equal the app's error_message and resultCode
            // strings counts as a successful logout; any other 401 fails with the server message.
            when (loginResponse.status) {
                "200" -> {
                    loginManager.logoutSucceeded()
                    if (loginFragment.isAdded) {
                        loginFragment.dismiss()
                    }
                }
                "401" ->
                    if (TextUtils.equals(loginResponse.message, context.getString(R.string.error_message)) &&
                            TextUtils.equals(loginResponse.resultCode, context.getString(R.string.resultCode))) {
                        loginManager.logoutSucceeded()
                        if (loginFragment.isAdded) {
                            loginFragment.dismiss()
                        }
                    } else {
                        loginManager.logoutFailed(loginResponse.message)
                    }
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
            loginManager.logoutFailed("Logout failed")
        }

    }

    /**
     * Biometrics are marked allowed in preferences and Settings on every call. The confirm
     * activity opens only the first time, 1000 ms later, through a Handler on the calling thread's
     * Looper, so this needs a Looper thread such as the main thread. Both flags are set at once,
     * not when the activity starts, and the disable flag stops showBioNotAllowedDialog from ever
     * showing after this.
     */
    override fun showBioAllowedDialog() {
        loginPreferences.setBioMetricAllow(true)
        Settings.getInstance().isBiomatricsAllowed = true
        if (!loginPreferences.enableGotItDialogShowed()) {
            Handler().postDelayed(Runnable {
                fragmentActivity?.startActivity(Intent(fragmentActivity, ConfirmDialogActivity::class.java))
            }, 1000)

            loginPreferences.setEnableGotItDialogShowed(true)
            loginPreferences.setDisableGotItDialogShowed(true)
        }
    }

    /**
     * Shows the not-allowed dialog at most once, marked by the disable flag; with no activity set
     * it is left for a later call.
     */
    override fun showBioNotAllowedDialog() {
        // Preferences and Settings change on every call, even when the dialog itself is skipped.
        loginPreferences.setBioMetricAllow(false)
        Settings.getInstance().isBiomatricsAllowed = false
        if (!loginPreferences.disableGotItDialogShowed()) {
            val fragmentManager = fragmentActivity?.supportFragmentManager ?: return
            val bundle = Bundle()
            bundle.putBoolean(context.getString(R.string.show_dialog_type), false)

            fingerprintFragment.arguments = bundle
            fingerprintFragment.show(fragmentManager,
                    context.getString(R.string.fingerprint_fragment_tag))
            loginPreferences.setDisableGotItDialogShowed(true)
        }
    }

    override fun showDeviceSettingDialog() {

    }

    /**
     * Any exception thrown by show is only logged, so the dialog may not appear and the caller is
     * not told.
     */
    override fun showEnableBioDialog() {
        try {
            fingerprintFragment.show(fragmentActivity?.supportFragmentManager?.beginTransaction(),
                    context.getString(R.string.fingerprint_fragment_tag))
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }

    override fun showProcessingLoginDialog() {

    }

    /**
     * The arguments are replaced even when the fragment is already shown; in that case it returns
     * before a second show.
     */
    override fun showLoginDialog(type: LoginListener.LOGIN_DIALOG_TYPE, username: String) {
        val bundle = Bundle()
        bundle.putSerializable(context.getString(R.string.dialog_type_bundle), type)
        bundle.putString(context.getString(R.string.username_bundle), username)
        loginFragment.arguments = bundle
        if (loginFragment.isAdded) return
        try {
            loginFragment.show(fragmentActivity?.supportFragmentManager?.beginTransaction(),
                    context.getString(R.string.login_fragment_tag))
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }

    override fun runBioCheck() {

    }

    override fun startProcessingLogin() {

    }

    override fun stopProcessingLogin() {

    }

    override fun startProcessingLogout() {

    }

    override fun stopProcessingLogout() {

    }

    override fun startProcessingDeviceLogout() {

    }

    override fun stopProcessingDeviceLogout() {

    }

    /**
     * Stores the username and login status and notifies the listener, then records the time in
     * whole seconds (12,345 ms gives 12). Settings is refreshed only while its screen is shown.
     */
    override fun userLoggedIn(username: String) {
        loginPreferences.setUserName(username)
        loginPreferences.setLoginStatus(true)
        loginStatusListener?.onLoggedIn(username)
        val currentTime: Long = System.currentTimeMillis() / 1000
        loginPreferences.setLoginTimestamp(currentTime)

        if (Settings.getInstance().isSettingModuleisShown) {
            // Update setting's user status
            Settings.getInstance().loginStatus = loginPreferences.isLoggedIn()
            Settings.getInstance().settingUpdateListView()
        }
        bhAnalyticHelper.sendLoginEvent(true)
    }

    /**
     * Works like userLoggedIn but leaves the stored username and timestamp as they are.
     */
    override fun userLoggedOut() {
        loginPreferences.setLoginStatus(false)
        loginStatusListener?.onLoggedOut()

        if (Settings.getInstance().isSettingModuleisShown) {
            // Update setting's user status
            Settings.getInstance().loginStatus = loginPreferences.isLoggedIn()
            Settings.getInstance().settingUpdateListView()
        }
        bhAnalyticHelper.sendLoginEvent(false)
    }

    /**
     * A failed login leaves the user marked as logged out.
     */
    override fun loginError(error: Throwable) {
        loginPreferences.setLoginStatus(false)
        loginStatusListener?.loginError(error)
    }

    /**
     * A failed logout keeps the user marked as logged in; errorMsg must be a String, or the cast
     * throws ClassCastException.
     */
    override fun logoutError(errorMsg: Any) {
        loginPreferences.setLoginStatus(true)
        loginStatusListener?.logoutError(Throwable(errorMsg as String))
    }

    /**
     * Drops only the listener and activity; the device callbacks and the fingerprint manager stay
     * set.
     */
    fun clear() {
        loginStatusListener = null
        fragmentActivity = null
    }

    /**
     * Returns an empty ApiRequestData unless preferences say the user is logged in; only then are
     * credentials, endpoints and a Basic Authorization header filled. username and password are
     * put last, so they overwrite any keys of the same name from Config.setLoginParams.
     */
    fun getLoginRequestData(context: Context?,
                            username: String,
                            password: String): ApiRequestData {
        val apiRequestData = ApiRequestData()

        if (loginPreferences.isLoggedIn()) {
            val loginCredentials = HashMap<String, String>()

            loginCredentials.putAll(Config.setLoginParams(context))
            apiRequestData.loginCredentials = loginCredentials

            apiRequestData.loginEndpoint = Config.LDAP_LOGIN_URL
            apiRequestData.logoutEndpoint = Config.LDAP_LOGOUT_URL

            apiRequestData.headerMap["Authorization"] = CommonUtils.getBasicAuth(Config.BASIC_AUTH_USERNAME, Config.BASIC_AUTH_PASSWORD)

            loginCredentials["username"] = username
            loginCredentials["password"] = password
        }


        return apiRequestData
    }

    /**
     * The error is logged and passed on; with no checkDevicesCallback set, only the log remains.
     */
    override fun checkDeviceFailure(error: Throwable) {
        Crashlytics.logException(error)
        checkDevicesCallback?.checkDeviceFail(error)

    }

    /**
     * On 200 the device list goes to the callback, and on 401 the callback fails with the raw
     * response as its message. Other statuses are only logged, and a parse error reports a login
     * failure through the manager rather than the device callback.
     */
    override fun checkDeviceSuccess(response: String) {
        try {
            val loginResponse = gson.fromJson(response, LoginResponse::class.java)
            if (loginResponse != null) {
                when (loginResponse.status) {
                    "200" -> {
                        checkDevicesCallback?.checkDeviceSuccess(fragmentActivity, loginResponse.listOfDevices)
                        return
                    }
                    "401" -> {
                        checkDevicesCallback?.checkDeviceFail(Throwable(response))
                        return
                    }
                }
                Crashlytics.log(response)
            }
        } catch (e: Exception) {
            Crashlytics.log(response)
            Crashlytics.logException(e)
            loginManager.loginFailed(context.getResources().getString(R.string.login_failed_msg))
        }

    }

    /**
     * A failed device logout keeps the user logged in and is reported through loginError; error
     * must be a Throwable, or the cast throws.
     */
    override fun onLogoutDeviceError(error: Any) {
        loginPreferences.setLoginStatus(true)
        loginStatusListener?.loginError(error as Throwable)
    }

    /**
     * In the 200 branch parseInt always gives 200. Other statuses are only logged, and a parse
     * error reports a logout failure through the manager.
     */
    override fun onLogoutDeviceResponse(loginManager: LoginManager, response: String) {
        try {
            val loginResponse = gson.fromJson(response, LoginResponse::class.java)
            if (loginResponse != null) {
                when (loginResponse.status) {
                    "200" -> {
                        logoutDeviceCallback?.logoutSuccess(Integer.parseInt(loginResponse.status),
                                loginResponse.message,
                                loginResponse.resultCode)
                        return
                    }
                    "401" -> {
                        logoutDeviceCallback?.logoutFail()
                        return
                    }
                }

                Crashlytics.log(response)
            }
        } catch (e: Exception) {
            Crashlytics.logException(e)
            loginManager.logoutFailed(context.getResources().getString(R.string.logout_failed_msg))
        }

    }

    /**
     * Like logoutDevice, this only shows a toast when offline.
     */
    fun loginDeviceList(apiRequestData: ApiRequestData) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            loginManager.loginDeviceList(apiRequestData)
        } else {
            Toast.makeText(context, context.getString(R.string.network_disconnect_message), Toast.LENGTH_LONG).show()
        }
    }

    fun logoutDevice(deviceId: String, deviceCode: String) {
        if (NetworkUtil.isNetworkAvailable(context)) {
            loginManager.logoutDevice(deviceId, deviceCode)
        } else {
            Toast.makeText(context, context.getString(R.string.network_disconnect_message), Toast.LENGTH_LONG).show()
        }
    }

    override fun showBioLogin() {
    }
}
