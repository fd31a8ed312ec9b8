// Stand-in for the comScore analytics SDK 2.x/3.x (measures app usage; onUxActive/onUxInactive
// mark when the user is having an experience such as playing video, so the session keeps being
// measured while the app is in the background), written for this project from its callers:
// nothing is measured or sent here, so the calls change nothing.
package com.comscore.analytics;

public class comScore {

    public static void onUxActive() {
    }

    public static void onUxInactive() {
    }
}
