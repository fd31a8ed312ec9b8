// Stand-in for Prebid Mobile (prebid-mobile-sdk: an ad slot whose bids are fetched from the
// Prebid Server and attached to the ad request as keywords), written for this project from its
// callers: no bidder answers here, so fetchDemand leaves the ad request as it is and answers
// NO_BIDS on the main thread.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

public abstract class AdUnit {

    private final String configId;

    AdUnit(String configId) {
        this.configId = configId;
    }

    public void fetchDemand(Object adObj, OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(ResultCode.NO_BIDS));
    }
}
