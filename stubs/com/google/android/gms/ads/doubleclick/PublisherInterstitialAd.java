// Stand-in for Google Mobile Ads (play-services-ads: a full-screen ad from Google Ad Manager),
// written for this project from its callers, which only read the ad unit id and load it: no ad
// network answers here, so loadAd shows nothing.
package com.google.android.gms.ads.doubleclick;

public class PublisherInterstitialAd {

    private String adUnitId;

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(PublisherAdRequest request) {
    }
}
