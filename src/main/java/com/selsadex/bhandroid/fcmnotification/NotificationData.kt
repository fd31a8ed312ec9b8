/*
 * Carries push notification fields as Strings with defaults. @Parcelize makes it passable through
 * Intents and Bundles.
 */
package com.selsadex.bhandroid.fcmnotification

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NotificationData(
    val firebase: String = "",
    val url: String = "",
    val time: String = "",
    val licon: String = "",
    val title: String = "",
    val launchinbrowser: String = "",
    val message: String = ""
) : Parcelable
