// Stand-in for Google Mobile Ads (play-services-ads: a native ad promoting an app), written for
// this project from its callers, which only receive it through OnAppInstallAdLoadedListener.
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
