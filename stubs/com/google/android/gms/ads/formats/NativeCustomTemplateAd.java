// Stand-in for Google Mobile Ads (play-services-ads: a native ad built from a custom template of
// Google Ad Manager), written for this project from its callers, which only receive it through the
// listeners below.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }
}
