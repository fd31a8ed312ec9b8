// Stand-in for Firebase Analytics (firebase-analytics: logs app events and uploads them to Google
// Analytics for Firebase), written for this project from its callers: one instance per running
// app keeps every logged event in memory, in order, and getLoggedEvents() reads them back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final Context application;

    private final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics(Context application) {
        this.application = application;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    /** Keeps a copy of the parameters, as they were at this call. */
    public synchronized void logEvent(String name, Bundle params) {
        loggedEvents.add(Pair.create(name, new Bundle(params)));
    }

    /** The events logged so far, oldest first, as (name, parameters) pairs. */
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(loggedEvents));
    }
}
