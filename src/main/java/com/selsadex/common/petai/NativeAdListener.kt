/*
 * Receives native ads from AdManager.getNativeAd: standard formats through one callback,
 * custom-template ads through the other.
 */
package com.selsadex.common.petai

import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeCustomTemplateAd

interface NativeAdListener{
    fun onNativeAdLoaded(nativeAd: NativeAd?)
    fun onCustomTemplateAdLoaded(nativeAd: NativeCustomTemplateAd?)
}
