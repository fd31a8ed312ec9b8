/*
 * Forwards a login-module analytics record to Firebase Analytics as a single "clickEvent". The
 * record's site name and three click fields are copied into a Bundle, and the current device id
 * from DeviceInfo is added to them.
 */
package com.selsadex.bhandroid.login

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.selsadex.analytic.FirebaseAnalyticBundleKey
import com.selsadex.analytic.FirebaseAnalyticData
import com.selsadex.bhandroid.util.DeviceInfo
import sg.com.selsadex.loginmodule.AnalyticListener

class LoginAnalyticListener(val context: Context) : AnalyticListener {

    override fun sendAnalyticData(data: FirebaseAnalyticData) {
        FirebaseAnalytics.getInstance(context).apply {
            Bundle().apply {
                putString(FirebaseAnalyticBundleKey.LEVEL2SITENAME.KEY, data.level2SiteName)
                putString(FirebaseAnalyticBundleKey.CLICK_CATEGORY.KEY, data.clickCategory)
                putString(FirebaseAnalyticBundleKey.CLICK_ACTION.KEY, data.clickAction)
                putString(FirebaseAnalyticBundleKey.CLICK_LABEL.KEY, data.clickLabel)
                // The device id is looked up on each call rather than taken from the record, so
                // every event carries this device's id.
                putString(FirebaseAnalyticBundleKey.DEVICE_ID.KEY, DeviceInfo.getDeviceId(context))
            }.also { logEvent("clickEvent", it) }
        }
    }
}
