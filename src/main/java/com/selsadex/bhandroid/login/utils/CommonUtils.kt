/*
 * Builds the ApiRequestData objects the login module sends for login, device-list check and
 * logout, and holds screen, session and fingerprint helpers for the login views. Every request
 * gets a Basic Authorization header from getBasicAuth with the Config credentials, and the user's
 * own fields travel in loginCredentials. isSessionExpired also clears the stored login status when
 * the session has run out, so calling it changes state.
 */
package com.selsadex.bhandroid.login.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.ps.bt.login.data.LoginPreferences
import com.selsadex.bhandroid.util.Config
import com.selsadex.bhandroid.util.DeviceInfo
import com.selsadex.bhandroid.util.ScreenUtility
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData

object CommonUtils {

    fun getLoginRequestData(context: Context?, username: String, password: String): ApiRequestData  {

        val apiRequestData = ApiRequestData()
        val loginParams = HashMap<String,String>()
        // Config's parameters go in first so that the username and password put below replace any
        // keys with the same names.
        loginParams.putAll(Config.setLoginParams(context))
        apiRequestData.loginCredentials = loginParams
        apiRequestData.loginEndpoint = Config.LDAP_LOGIN_URL
        apiRequestData.logoutEndpoint = Config.LDAP_LOGOUT_URL
        // loginParams is the same map object already assigned to loginCredentials, so these puts
        // still reach the request.
        loginParams["username"] = username
        loginParams["password"] = password
        apiRequestData.headerMap.put("Authorization", getBasicAuth(Config.BASIC_AUTH_USERNAME, Config.BASIC_AUTH_PASSWORD))

        return apiRequestData
    }

    fun loginDeviceList(username: String): ApiRequestData  {

        val apiRequestData = ApiRequestData()

        apiRequestData.checkDevicesEndPoint = Config.LDAP_CHECKDEVICE_URL
        apiRequestData.logoutEndpoint = Config.LDAP_LOGOUT_URL

        // Writes into the map the new ApiRequestData already holds; only the username is sent
        // here, with none of the Config login parameters.
        apiRequestData.loginCredentials["username"] = username
        apiRequestData.headerMap.put("Authorization", getBasicAuth(Config.BASIC_AUTH_USERNAME, Config.BASIC_AUTH_PASSWORD))

        return apiRequestData
    }

    fun getLogoutRequestData(context: Context, username: String): ApiRequestData  {

        val apiRequestData = ApiRequestData()
        apiRequestData.logoutEndpoint = Config.LDAP_LOGOUT_URL
        val headerMap = HashMap<String,String>()
        headerMap["Authorization"] = getBasicAuth(Config.BASIC_AUTH_USERNAME, Config.BASIC_AUTH_PASSWORD)

        apiRequestData.headerMap = headerMap
        // getLogoutParams builds a HashMap, which is why this cast succeeds.
        apiRequestData.loginCredentials = getLogoutParams(context, username) as HashMap<String, String>

        return apiRequestData
    }

    fun getLogoutParams(context: Context, username: String): Map<String, Any> {
        val logoutParams = HashMap<String,Any>()
        logoutParams["servicecode"] = "bh"
        // The devicecode comes from ScreenUtility's tablet test, not from checkIsTablet below.
        if (ScreenUtility(context).isTablet())
            logoutParams["devicecode"] = "TABLET"
        else
            logoutParams["devicecode"] = "SPHONE"
        val deviceID = DeviceInfo.getDeviceId(context)
        logoutParams["deviceid"] = deviceID
        logoutParams["username"] = username
        return logoutParams
    }


    /**
     * Treats a physical diagonal of 7 inches or more as a tablet. For example, 1080x1920 px at 420
     * dpi gives about 2.57 x 4.57 in and a diagonal of about 5.2, so the result is false. The
     * context must be an Activity, or the cast throws ClassCastException.
     */
    fun checkIsTablet(context: Context): Boolean {
        val display = (context as Activity).windowManager
                .defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        val x = (dm.widthPixels / dm.xdpi).toDouble()
        val y = (dm.heightPixels / dm.ydpi).toDouble()
        val size = Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0))
        return size >= 7
    }
    fun isSessionExpired(loginPreferences : LoginPreferences, period :Long): Boolean {

        val currentTimeStamp = System.currentTimeMillis()/1000
        val sessionTimeStamp = loginPreferences.getLoginTimeStamp()
        var sessionTime = currentTimeStamp - sessionTimeStamp
        // period is given in minutes, timestamps in seconds
        val sessionTimeOut : Long = period *60
        Log.d("period time ldap",""+sessionTimeOut.toString())
        // The test is strictly greater. With period 30 the timeout is 1800 s: a login 1801 s old
        // expires and has its status set to false, while one exactly 1800 s old is still valid.
        return if(sessionTime > sessionTimeOut) {
            loginPreferences.setLoginStatus(false)
            Log.d("isSessionExpired", "if true")
            true
        }
        else  {
            Log.d("isSessionExpired", "else false")
            false
        }
    }

    /**
     * Reports only whether fingerprint hardware exists; it does not check whether any fingerprints
     * are enrolled.
     */
    fun isHardwareDetected(context: Context): Boolean{
        val  fingerprintManager: FingerprintManagerCompat = FingerprintManagerCompat.from(context)
        return fingerprintManager.isHardwareDetected
    }

    /**
     * Base64-encodes the UTF-8 bytes of "username:password". NO_WRAP keeps line breaks out of the
     * header value; for example, "a" and "b" give "Basic YTpi".
     */
    fun getBasicAuth(username:String, password: String): String {
        val auth = "$username:$password"
        val encodedAuth = Base64.encodeToString(auth.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return "Basic $encodedAuth"
    }

    /**
     * Converts the display width to density-independent pixels: 1080 px at density 2.75 gives
     * 392.7, which rounds to 393.
     */
    @Suppress("DEPRECATION")
    fun getScreenWidthInDPs(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return Math.round(displayMetrics.widthPixels / displayMetrics.density)
    }

    /**
     * Sets the dialog to widthFactor of the display width, with wrap_content height, centred. For
     * example, 1200 px with factor 0.7 gives 840 px. If the dialog has no window, the Point stays
     * at 0,0 and no layout is applied.
     */
    fun createDialogWidth(dialog: Dialog, widthFactor: Float) {
        val display = Point()
        val window = dialog.window
        val wm = window?.windowManager

        val defaultDisplay = wm?.defaultDisplay
        defaultDisplay?.getSize(display)
        val width = display.x
        dialog.window?.setLayout((width * widthFactor).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
    }

}
