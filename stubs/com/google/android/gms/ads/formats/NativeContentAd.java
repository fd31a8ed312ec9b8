// Stand-in for Google Mobile Ads (play-services-ads: a native ad of editorial-style content),
// written for this project from its callers, which only receive it through
// OnContentAdLoadedListener.
package com.google.android.gms.ads.formats;

public abstract class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
