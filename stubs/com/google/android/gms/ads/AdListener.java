// Stand-in for Google Mobile Ads (play-services-ads: callbacks about an ad request), written for
// this project from its callers: the app overrides what it needs; the defaults do nothing.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
