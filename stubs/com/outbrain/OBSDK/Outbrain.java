// Stand-in for the Outbrain Android SDK 4.x (fetches article recommendations for a page from
// Outbrain's servers and gives the addresses to open for them and for Outbrain's "about" page),
// written for this project from its callers: there is no recommendation service here, so every
// fetch answers, on the main thread, with an empty recommendations response; the "about" address
// is "outbrain/about" under the system property "app.base.url" (default
// "http://localhost:8080/", the same setting as the app's Config).
package com.outbrain.OBSDK;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;

import java.util.ArrayList;

public class Outbrain {

    public static void fetchRecommendations(OBRequest request, RecommendationsListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onOutbrainRecommendationsSuccess(
                new OBRecommendationsResponse(new ArrayList<OBRecommendation>())));
    }

    public static String getOutbrainAboutURL() {
        return System.getProperty("app.base.url", "http://localhost:8080/") + "outbrain/about";
    }

    public static String getOutbrainAboutURL(Context context) {
        return getOutbrainAboutURL();
    }

    /** The address to open for a recommendation. */
    public static String getUrl(OBRecommendation recommendation) {
        return recommendation.getUrl();
    }
}
