// Stand-in for Crashlytics (Fabric crash reporting: log lines and caught exceptions go into the
// next crash report sent to its server), written for this project from its callers: no report is
// sent here, so both go to the Android log under the tag "Crashlytics".
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
