// Stand-in for Prebid Mobile (prebid-mobile-sdk: global settings for header bidding through a
// Prebid Server), written for this project from its callers: it keeps the settings.
package org.prebid.mobile;

import android.content.Context;

public class PrebidMobile {

    private static String prebidServerAccountId;

    private static Host prebidServerHost;

    private static Context applicationContext;

    public static void setPrebidServerAccountId(String accountId) {
        prebidServerAccountId = accountId;
    }

    public static String getPrebidServerAccountId() {
        return prebidServerAccountId;
    }

    public static void setPrebidServerHost(Host host) {
        prebidServerHost = host;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
