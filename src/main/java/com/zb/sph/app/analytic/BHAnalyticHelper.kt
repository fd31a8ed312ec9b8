/*
 * Builds Firebase analytics payloads for listing, PDF, settings, article, video, click and login
 * events, and sends each one through a new analytics manager. Every public send method fills a
 * FirebaseAnalyticData builder with its own fields, adds visitor ID, login state and device ID
 * through buildCommonAnalyticData, builds the data, wraps it with the FirebaseAnalytics instance
 * created at construction, and calls sendPageView. An exception inside a send method is caught and
 * logged at verbose level, so callers never see it. Article events also reformat the stored
 * publication date and derive the content category from a premium flag.
 */
package com.zb.sph.app.analytic

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.ps.bt.firebaseanalytics.SphFirebaseAnalytic
import com.ps.bt.login.data.LoginPreferences
import com.selsadex.analytic.AnalyticType
import com.selsadex.analytic.ContentType
import com.selsadex.analytic.FirebaseAnalyticData
import com.selsadex.analytic.SphAnalyticManager
import com.selsadex.bhandroid.ormlite.table.SourceTable
import com.selsadex.bhandroid.util.DeviceInfo

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.properties.Delegates

class BHAnalyticHelper(mContext: Context, val loginPreferences: LoginPreferences) {

    /**
     * Held with Delegates.notNull, so reading it before the init block assigns it throws. The
     * constructor parameter has the same name, which is why init copies it with this.
     */
    private var mContext: Context by Delegates.notNull()
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    var TAG = "BHAnalyticHelper"

    init {
        this.mContext = mContext
        // Obtained once per helper; every send method skips sending when this field is null.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
    }

    /**
     * Method to send listing screen analytics event
     *
     * @param level2:   Level 2 site name
     */
    fun sendCustomPageView(level2: String, chapter1: String?, screenName: String?, page: String, pagination: Int) {
        try {
            val builder = FirebaseAnalyticData.FirebaseBuilder()
            builder.setLevel2SiteName(level2)
            // The chapter is set only when given, so the builder keeps its own default otherwise.
            if (chapter1 != null)
                builder.setChapter1(chapter1)
            builder.setAnalyticType(AnalyticType.LISTING)
            builder.setScreenName(screenName)
            builder.setContentType(ContentType.LISTING)
            builder.setPageName(page)
            builder.setPagination(pagination)
            // Listing pages report a false content category, while the PDF variant reports true.
            builder.setContentCategory(false)
            // Common visitor and device fields are added after the page fields, then the payload
            // is built.
            val firebaseAnalyticData = buildCommonAnalyticData(builder).build()
            if (mFirebaseAnalytics != null) {
                // A new manager is created for each event and holds only this one analytic.
                val pAnalytic = SphFirebaseAnalytic(mFirebaseAnalytics!!, firebaseAnalyticData)
                val manager = SphAnalyticManager()
                manager.addAnalytic(pAnalytic)
                manager.sendPageView()
            }
        } catch (e: Exception) {
            // The event is dropped and only a verbose log line records the failure.
            Log.v(TAG, e.toString())
        }

    }


    /**
     * Method to send PDF screen analytics event
     *
     * @param level2:   Level 2 site name
     */
    fun sendCustomPDFPageView(level2: String, chapter1: String?, screenName: String?, page: String, pagination: Int) {
        try {
            val builder = FirebaseAnalyticData.FirebaseBuilder()
            builder.setLevel2SiteName(level2)
            if (chapter1 != null)
                builder.setChapter1(chapter1)
            builder.setScreenName(screenName)
            // PDF views set no analytic type, so whatever default the builder has applies.
            builder.setContentType(ContentType.PDF)
            builder.setPageName(page)
            builder.setPagination(pagination)
            builder.setContentCategory(true)
            val firebaseAnalyticData = buildCommonAnalyticData(builder).build()
            if (mFirebaseAnalytics != null) {
                val pAnalytic = SphFirebaseAnalytic(mFirebaseAnalytics!!, firebaseAnalyticData)
                val manager = SphAnalyticManager()
                manager.addAnalytic(pAnalytic)
                manager.sendPageView()
            }
        } catch (e: Exception) {
            Log.v(TAG, e.toString())
        }

    }

    /**
     * Method to send Screen analytics event
     *
     * @param level2:   Level 2 site name
     */
    fun sendSettingPageView(level2: String, chapter1: String?, screenName: String?, page: String) {
        // Settings views set no analytic type, content type, pagination or content category.
        try {
            val builder = FirebaseAnalyticData.FirebaseBuilder()
            builder.setLevel2SiteName(level2)
            if (chapter1 != null)
                builder.setChapter1(chapter1)
            builder.setScreenName(screenName)
            builder.setPageName(page)
            val firebaseAnalyticData = buildCommonAnalyticData(builder).build()
            if (mFirebaseAnalytics != null) {
                val pAnalytic = SphFirebaseAnalytic(mFirebaseAnalytics!!, firebaseAnalyticData)
                val manager = SphAnalyticManager()
                manager.addAnalytic(pAnalytic)
                manager.sendPageView()
            }
        } catch (e: Exception) {
            Log.v(TAG, e.toString())
        }

    }


    /**
     * Method to send Click Event analytics event
     *
     * @param level2:        Level 2 site name
     * @param clickCategory: Event Category
     * @param clickAction:   Event Action
     * @param clickLabel:    Event Label
     */
    fun sendClickEvent(level2: String?, clickCategory: String?, clickAction: String?, clickLabel: String?) {
        try {
            val builder = FirebaseAnalyticData.FirebaseBuilder()
            // The builder is changed in place, so the returned value can be ignored. Common fields
            // go in first, then each click field is set only if non-null.
            buildCommonAnalyticData(builder)
            builder.setAnalyticType(AnalyticType.CLICK_EVENT)
            if (level2 != null) {
                builder.setLevel2SiteName(level2)
            }
            if (clickCategory != null) {
                builder.setClickCategory(clickCategory)
            }
            if (clickAction != null) {
                builder.setClickAction(clickAction)
            }
            if (clickLabel != null) {
                builder.setClickLabel(clickLabel)
            }

            val firebaseAnalyticData = builder.build()
            if (mFirebaseAnalytics != null) {
                val pAnalytic = SphFirebaseAnalytic(mFirebaseAnalytics!!, firebaseAnalyticData)
                val manager = SphAnalyticManager()
                manager.addAnalytic(pAnalytic)
                manager.sendPageView()
            }
        } catch (e: Exception) {
            Log.v(TAG, e.toString())
        }

    }

    /**
     * Reads visitor ID, login state and device ID fresh on each call and returns the same builder,
     * so callers can chain build().
     */
    fun buildCommonAnalyticData(builder: FirebaseAnalyticData.FirebaseBuilder): FirebaseAnalyticData.FirebaseBuilder {
        builder.setVisitorId(loginPreferences.getVisitorID())
        builder.setVisitorCategory(loginPreferences.isLoggedIn())
        builder.setDeviceId(DeviceInfo.getDeviceId(mContext))
        return builder
    }


    /**
     * Event while requesting article Detail
     *
     */
    fun sendArticleDetailEvent(level2: String, chapter1: String?, pagination: Int, tableSource: SourceTable) {
        try {

            val builder = FirebaseAnalyticData.FirebaseBuilder()
            buildCommonAnalyticData(builder)
            builder.setLevel2SiteName(level2)
            if (chapter1 != null)
                builder.setChapter1(chapter1)
            builder.setPagination(pagination)
            builder.setContentType(ContentType.ARTICLE)
            // The English headline serves as both screen name and page name.
            builder.setScreenName(tableSource.headline_en)
            builder.setPageName(tableSource.headline_en)
            builder.setUrl(tableSource.articleurl)
            builder.setAuthor(tableSource.byline_en)
            builder.setArticleId(tableSource.documentid)
            // This inner try lets an unparseable date drop only the publication date instead of
            // the whole event. The conversion runs twice: once to test for emptiness and once to
            // set the value.
            try {
                if (!TextUtils.isEmpty(convertPublicationDate(tableSource.publicationdate)))
                    builder.setPublicationDate(convertPublicationDate(tableSource.publicationdate))
            } catch (e: Exception) {
                e.stackTrace
            }

            // A premium value of 0 gives false, and any other value gives true.
            builder.setContentCategory(isPremium(tableSource.premium))
            val firebaseAnalyticData = builder.build()
            if (mFirebaseAnalytics != null) {
                val pAnalytic = SphFirebaseAnalytic(mFirebaseAnalytics!!, firebaseAnalyticData)
                val manager = SphAnalyticManager()
                manager.addAnalytic(pAnalytic)
                manager.sendPageView()
            }
        } catch (e: Exception) {
            Log.v(TAG, e.toString())
        }

    }

    /**
     * Event while requesting video Detail
     *
     */
    fun sendVideoDetailEvent(level2: String, screenName: String) {
        try {
            val builder = FirebaseAnalyticData.FirebaseBuilder()
            buildCommonAnalyticData(builder)
            builder.setLevel2SiteName(level2)
            // Video views always report page 1 and, through isPremium(0), a false content
            // category.
            builder.setPagination(1)
            builder.setContentType(ContentType.VIDEO)
            builder.setScreenName(screenName)
            builder.setPageName(screenName)
            builder.setContentCategory(isPremium(0))
            val firebaseAnalyticData = builder.build()
            if (mFirebaseAnalytics != null) {
                val pAnalytic = SphFirebaseAnalytic(mFirebaseAnalytics!!, firebaseAnalyticData)
                val manager = SphAnalyticManager()
                manager.addAnalytic(pAnalytic)
                manager.sendPageView()
            }
        } catch (e: Exception) {
            Log.v(TAG, e.toString())
        }

    }

    /**
     * Convert Publication Date Time before sending it to analytics.
     *
     * @param publicationDate: Publication Date Time
     * @return : Formatted Publication Date Time
     */
    fun convertPublicationDate(publicationDate: String): String {
        // Expects a day name, two-digit day, full month name, four-digit year and 24-hour time,
        // parsed with a Malay locale. Text that does not match makes parse throw, which the
        // caller's inner try catches.
        val inputFormatter = SimpleDateFormat("EEEEE, dd MMMM yyyy HH:mm", Locale("ms", "MY", "MY"));
        // The output has seconds but the input carries only minutes, so seconds are always 00,
        // e.g. 14:30 becomes 14:30:00. Both formatters use the default time zone, so the clock
        // time is not shifted.
        val outputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        val date = inputFormatter.parse(publicationDate);
        val formattedTime = outputFormatter.format(date);
        return formattedTime
    }


    /**
     * Only the login analytic type and the common visitor and device fields are sent.
     */
    fun sendLoginEvent(isSuccess:Boolean) {
        try {
            val builder = FirebaseAnalyticData.FirebaseBuilder()
            builder.setAnalyticType(AnalyticType.LOGIN_EVENT)
            val firebaseAnalyticData = buildCommonAnalyticData(builder).build()
            if (mFirebaseAnalytics != null) {
                val pAnalytic = SphFirebaseAnalytic(mFirebaseAnalytics!!, firebaseAnalyticData)
                val manager = SphAnalyticManager()
                manager.addAnalytic(pAnalytic)
                manager.sendPageView()
            }
        } catch (e: Exception) {
            Log.v(TAG, e.toString())
        }

    }

    /**
     * Maps the stored premium flag to the builder's content-category boolean, e.g. 1 gives true
     * and 0 gives false.
     */
    fun isPremium(categoryContent: Int): Boolean {
        return categoryContent != 0
    }


}
