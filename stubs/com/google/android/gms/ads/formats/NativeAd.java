// Stand-in for Google Mobile Ads (play-services-ads: the common type of native ads), written for
// this project from its callers, which only pass it on.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
