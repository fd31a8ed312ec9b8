/*
 * Sends one Firebase Analytics event built from the held FirebaseAnalyticData and then writes each
 * of its bundle entries to logcat. The event name depends on the data's analytic type. If the
 * FirebaseAnalytics instance is null, nothing is sent or logged.
 */
package com.ps.bt.firebaseanalytics

import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.selsadex.analytic.AnalyticType
import com.selsadex.analytic.FirebaseAnalyticData
import com.selsadex.analytic.SphAnalytic

class SphFirebaseAnalytic(var mFirebaseAnalytics: FirebaseAnalytics?  , var firebaseAnalyticData: FirebaseAnalyticData) : SphAnalytic {

    val TAG = toString()

    override fun sendPageView() {
        if (mFirebaseAnalytics != null) {
            Log.d(TAG, "sendPageView()")
            // Enum values are compared with ===. Any type other than the three named ones, such as
            // a page view, falls through to "screenView".
            if (firebaseAnalyticData.analyticType === AnalyticType.CLICK_EVENT) {
                mFirebaseAnalytics!!.logEvent("clickEvent", firebaseAnalyticData.firebaseAnalyticData)
                Log.d(TAG, "logEvent : clickEvent")
            } else if (firebaseAnalyticData.analyticType === AnalyticType.LOGIN_EVENT) {
                mFirebaseAnalytics!!.logEvent("loginEvent", firebaseAnalyticData.firebaseAnalyticData)
                Log.d(TAG, "logEvent : loginEvent")
            } else if (firebaseAnalyticData.analyticType === AnalyticType.INTERNAL_SEARCH_EVENT) {
                mFirebaseAnalytics!!.logEvent("internalSearchEvent", firebaseAnalyticData.firebaseAnalyticData)
                Log.d(TAG, "logEvent : internalSearchEvent")
            } else {
                mFirebaseAnalytics!!.logEvent("screenView", firebaseAnalyticData.firebaseAnalyticData)
                Log.d(TAG, "logEvent : screenView")
            }
            log()
        }
    }

    /**
     * Prints each key of the same Bundle that was passed to logEvent, one "key : value" line per
     * entry. An empty bundle prints nothing.
     */
    fun log() {
        for (key in firebaseAnalyticData.firebaseAnalyticData.keySet()) {
            Log.d(TAG, key + " : " + firebaseAnalyticData.firebaseAnalyticData.get(key))
        }
    }
}
