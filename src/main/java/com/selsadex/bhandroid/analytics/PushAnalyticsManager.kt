/*
 * Logs a Firebase campaign_details event when a push notification is opened. It maps the
 * notification's time, message and url to term, campaign and content through PushAnalyticData.
 */
package com.selsadex.bhandroid.analytics

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.ps.bt.login.data.LoginPreferences
import com.selsadex.bhandroid.fcmnotification.NotificationData

import kotlin.properties.Delegates

class PushAnalyticsManager(
    mContext: Context,
    val loginPreferences: LoginPreferences
) {
    /**
     * The notNull delegate throws if it is read before assignment, and init assigns it
     * immediately.
     */
    private var mContext by Delegates.notNull<Context>()
    var mFirebaseAnalytics: FirebaseAnalytics? = null

    init {
        this.mContext = mContext
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
    }


    fun sendPushOpenEvent(notificationData: NotificationData) {
        val pushAnalyticData = PushAnalyticData.Builder()
            .setTerm(notificationData.time)
            .setCampaign(notificationData.message)
            .setContent(notificationData.url)
            .build()

        // The safe call skips logging while mFirebaseAnalytics is null.
        mFirebaseAnalytics?.logEvent("campaign_details", pushAnalyticData.getPushAnalyticData())
    }

}
