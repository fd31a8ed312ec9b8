/*
 * Adapts one FirebaseAnalyticData payload to SphAnalytic so that SphAnalyticManager can send it.
 * sendPageView picks the Firebase event name from the payload's analytic type and logs the
 * payload's bundle under that name.
 */
package com.selsadex.pdf.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selsadex.analytic.AnalyticType;
import com.selsadex.analytic.FirebaseAnalyticData;
import com.selsadex.analytic.SphAnalytic;

public class PDFFirebaseAnalytics implements SphAnalytic {
    FirebaseAnalyticData firebaseAnalyticData;
    FirebaseAnalytics mFirebaseAnalytics;
    public PDFFirebaseAnalytics(FirebaseAnalyticData firebaseAnalyticData,FirebaseAnalytics firebaseAnalytics){
        this.firebaseAnalyticData = firebaseAnalyticData;
        mFirebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void sendPageView() {
        if(mFirebaseAnalytics != null) {
            if (firebaseAnalyticData.getAnalyticType() == AnalyticType.CLICK_EVENT) {
                mFirebaseAnalytics.logEvent("clickEvent", firebaseAnalyticData.getFirebaseAnalyticData());
            } else if (firebaseAnalyticData.getAnalyticType() == AnalyticType.LOGIN_EVENT) {
                mFirebaseAnalytics.logEvent("loginEvent", firebaseAnalyticData.getFirebaseAnalyticData());
            } else if (firebaseAnalyticData.getAnalyticType() == AnalyticType.INTERNAL_SEARCH_EVENT) {
                mFirebaseAnalytics.logEvent("internalSearchEvent", firebaseAnalyticData.getFirebaseAnalyticData());
            } else {
                mFirebaseAnalytics.logEvent("screenView", firebaseAnalyticData.getFirebaseAnalyticData());
            }
        }
    }
}
