/*
 * Loads banner, interstitial and native ads through the Google Mobile Ads SDK, with an optional
 * Prebid demand fetch before each banner or interstitial load. Configuration comes either as a
 * JSON string through initWithJson or from a URL through init. Both fill the shared adConfigs
 * list, set the Prebid account and context, and only then turn usePrebid on; until then every
 * request skips Prebid. With Prebid on, the ad unit ID is matched against adConfigs ignoring case
 * to find a configId and, for banners, size strings that getAdSizeList parses. Every path ends in
 * requestAd, which calls loadAd on the SDK object it is given.
 */
package com.selsadex.common.petai

import android.content.Context
import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.google.gson.Gson
import com.selsadex.common.petai.network.NetworkHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.NoSuchElementException

import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.Host
import org.prebid.mobile.InterstitialAdUnit
import org.prebid.mobile.PrebidMobile

object AdManager {
    private var TAG = "Prebid-AdManager"
    /**
     * Set true only after adConfigs has been assigned, so the Prebid paths that read adConfigs
     * never find it uninitialized.
     */
    private var usePrebid = false
    /**
     * Assigned by initWithJson or by the init subscriber; reading it before either has run throws,
     * which the usePrebid checks guard against.
     */
    private lateinit var adConfigs: ArrayList<AdConfig>

    /**
     * Parses synchronously, so Prebid is active as soon as this returns; the JSON needs a
     * top-level master array of AdConfig objects.
     */
    fun initWithJson(context: Context, accountId: String, json: String) {
        adConfigs = Gson().fromJson(json, AdConfigs::class.java).master
        Log.v(TAG, "init()")

        PrebidMobile.setPrebidServerAccountId(accountId)
        PrebidMobile.setPrebidServerHost(Host.APPNEXUS)

        PrebidMobile.setApplicationContext(context)

        usePrebid = true
    }

    /**
     * url: location of the ad configuration JSON.
     * Contains Ad Unit IDs and Sizes
     * Must call init with context prior to making any requests.
     *
     *  Usage:
     *  1. init
     *  2. request an ad
     */
    fun init(context: Context, url: String, accountId: String) {
        Log.v(TAG, "init()")
        // The config is fetched on the IO scheduler and applied on the main thread; until it
        // arrives, and for good if the fetch fails with only a warning logged, usePrebid stays
        // false and requests go out without Prebid.
        NetworkHelper.getAdConfig(context, url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ configs ->
                    adConfigs = configs.master
                    PrebidMobile.setPrebidServerAccountId(accountId)
                    PrebidMobile.setPrebidServerHost(Host.APPNEXUS)
                    PrebidMobile.setApplicationContext(context)
                    usePrebid = true
                }, { error ->
                    Log.w(TAG, error.message)
                })
    }

    fun getNativeAd(
            context: Context,
            adUnitId: String,
            adTemplate: String,
            nativeAdListener: NativeAdListener){
        Log.v(TAG, "getNativeAd: $adUnitId")
        // Delegates with a null AdListener, so no listener is attached to the loader.
        getNativeAd(context, adUnitId, adTemplate, nativeAdListener, null)
    }

    fun getNativeAd(
            context: Context,
            adUnitId: String,
            adTemplate: String,
            nativeAdListener: NativeAdListener,
            adListener: AdListener?
    ) {
        Log.v(TAG, "getNativeAd: $adUnitId")
        // App-install and content ads both go to onNativeAdLoaded, ads of the adTemplate custom
        // format go to onCustomTemplateAdLoaded, and the custom-template click callback does
        // nothing. Native requests never pass through Prebid.
        val adLoaderBuilder = AdLoader.Builder(context, adUnitId).forAppInstallAd{ nativeAd ->
            nativeAdListener.onNativeAdLoaded(nativeAd)
        }.forContentAd{ nativeAd ->
            nativeAdListener.onNativeAdLoaded(nativeAd)
        }.forCustomTemplateAd(adTemplate,
                    { nativeAd -> nativeAdListener.onCustomTemplateAdLoaded(nativeAd) },
                    { _, _ -> })

        if(adListener != null)  adLoaderBuilder.withAdListener(adListener)

        val adLoader = adLoaderBuilder.build()

        requestAd(adLoader, PublisherAdRequest.Builder().build())
    }

    /**
     * Returns the configId of the first entry whose adUnitId matches ignoring case, and throws
     * NoSuchElementException when none does, which getInterstitialAd catches.
     */
    private fun getAdConfigID(adId: String): String {
        adConfigs.forEachIndexed { index, adConfig ->
            if(adConfig.adUnitId.equals(adId, true)) return adConfigs[index].configId
        }
        throw NoSuchElementException("Ad Unit ID Not found in json file.")
    }

    fun getInterstitialAd(interstitialAd: PublisherInterstitialAd) {
        val adRequest = PublisherAdRequest.Builder().build()
        Log.i(TAG, "usePrebid: $usePrebid")
        if(usePrebid){
            try {
                // Lowercasing does not change which entry matches, since getAdConfigID already
                // compares ignoring case.
                val configId = getAdConfigID(interstitialAd.adUnitId.toLowerCase())
                val adUnit = InterstitialAdUnit(configId)
                // The ad loads only inside the fetchDemand callback, after Prebid has had its
                // chance to add bids to adRequest, whatever result it reports.
                adUnit.fetchDemand(adRequest) { _ ->
                    requestAd(interstitialAd, adRequest)
                }
            } catch (ex: NoSuchElementException){
                // With Prebid on, an unconfigured ad unit is requested directly, as a banner is.
                Log.w(TAG, ex.message)
                requestAd(interstitialAd, adRequest)
            }
        } else {
            requestAd(interstitialAd, adRequest)
        }
    }

    fun getBannerAd(context: Context,
                    adUnitId: String,
                    adListener: AdListener){
        getBannerAd(context, adUnitId, null, adListener)
    }

    fun getBannerAd(context: Context,
                    adUnitId: String,
                    customTargeting: HashMap<String, String>?,
                    adListener: AdListener){
        val adView = PublisherAdView(context)
        adView.adUnitId = adUnitId
        adView.adListener = adListener
        getBannerAd(adView, customTargeting)
    }

    /**
     * Fetches banner ad from AdManager
     * @param adView: PublisherAdView
     * @param customTargeting: key-values added to the request and, with Prebid, as user keywords
     */
    fun getBannerAd(adView: PublisherAdView, customTargeting: HashMap<String, String>?) {
        Log.v(TAG, "getBannerAd: ${adView.adUnitId}")
        val adBuilder = PublisherAdRequest.Builder()
        // Null when Prebid is off, when the unit has no config entry, or when none of its size
        // strings yields a valid size.
        val prebAdUnit = if(usePrebid) getBannerUnit(adView)
        else null

        // Each pair is added to both the request builder and the Prebid unit before build(), so
        // the request and the Prebid keywords carry the same targeting.
        customTargeting?.forEach {
            adBuilder.addCustomTargeting(it.key, it.value)
            prebAdUnit?.addUserKeyword(it.key, it.value)
        }

        val adRequest = adBuilder.build()

        // Without a Prebid unit the banner loads at once; with one, it loads only after
        // fetchDemand calls back.
        if(prebAdUnit != null)
            prebAdUnit.fetchDemand(adRequest) { _ -> requestAd(adView, adRequest) }
        else requestAd(adView, adRequest)
    }

    /**
     * Unlike getAdConfigID, a missing config gives null here instead of an exception.
     */
    private fun getBannerUnit(adView: PublisherAdView): BannerAdUnit?{
        val adUnit = adView.adUnitId
        val adConfig = getAdConfig(adUnit)
        return if(adConfig != null) createBannerAdUnitWithAdConfig(adConfig)
                else null
    }

    /**
     * Each non-empty size string whose list has a first valid size starts a new BannerAdUnit with
     * that size and adds the rest as extra sizes, so the unit returned comes from the last such
     * string; e.g. ["300x250;320x50"] gives a 300x250 unit with 320x50 added.
     */
    private fun createBannerAdUnitWithAdConfig(adConfig: AdConfig): BannerAdUnit?{
        var adUnit: BannerAdUnit? = null
        //If the sizes doesn't load, then there would be no point in returning a value.
        for (adSizeMatrixIndex in adConfig.adSize.indices){
            try {
                val adSizesString = adConfig.adSize[adSizeMatrixIndex]
                if(adSizesString.isNotEmpty()){
                    val adSizes = getAdSizeList(adSizesString)
                    for (adSizeIndex in adSizes.indices){
                        if(adSizeIndex == 0){
                            val size = adSizes[adSizeIndex]
                            adUnit = BannerAdUnit(adConfig.configId, size.width, size.height)
                        } else {
                            if(adUnit != null){
                                adUnit.addAdditionalSize(
                                        adSizes[adSizeIndex].width,
                                        adSizes[adSizeIndex].height
                                )
                            }
                        }
                    }
                }
            } catch (ex: Exception){

            }
        }
        // Null when adSize is empty or none of its strings parses to a valid size.
        return adUnit
    }

    /**
     * Accepts only WIDTHxHEIGHT with two positive integers: "300x250" gives AdSizeData(300, 250),
     * while "300x250x1", "0x50" or "abcx50" print a message and give null. Parts are not trimmed,
     * so a space next to a number makes parseInt fail.
     */
    fun verifyAdSizeData(inStr: String): AdSizeData?{
        var result: AdSizeData? = null
        val adSizesArray = inStr.split("x")
        if(adSizesArray.size == 2){
            try {
                val width = Integer.parseInt(adSizesArray.first())
                val height = Integer.parseInt(adSizesArray.last())
                if(width <= 0 || height <= 0){
                    System.out.println("sph.common.ads.android: " +
                            "Invalid Sizes. " +
                            "Received value was \"${inStr}\"")
                } else {
                    result = AdSizeData(width, height)
                }
            } catch (ex: NumberFormatException){
                System.out.println("sph.common.ads.android: " +
                        ex.message + ". " +
                        "Received value was \"${inStr}\"")
            }
        } else {
            System.out.println("sph.common.ads.android: " +
                    "Invalid Sizes. " +
                    "Received value was \"${inStr}\"")
        }

        return result
    }

    /**
     * "300x250;320x50" gives two sizes and "300x250;bad" gives one; a string with no x, including
     * an empty string, gives an empty list.
     */
    fun getAdSizeList(adSize: String): ArrayList<AdSizeData>{
        val sizes = ArrayList<AdSizeData>()

        //Separate adSize Configuration for banner ads.
        if(adSize.contains("x")){
            //If Multiple sizes for banner ads.
            if(adSize.contains(";")){
                val adSizeSeparated = adSize.split(";")
                for(i in adSizeSeparated.indices){
                    val result = verifyAdSizeData(adSizeSeparated[i])
                    if(result != null) sizes.add(result)
                }
            } else { //If only one size for banner ads.
                val result = verifyAdSizeData(adSize)
                if(result != null) sizes.add(result)
            }
        }
        return sizes
    }

    /**
     * Same case-insensitive first-match scan as getAdConfigID, but a miss returns null.
     */
    private fun getAdConfig(adId: String): AdConfig? {
        adConfigs.forEachIndexed { index, adConfig ->
            if(adConfig.adUnitId.equals(adId, true)){
                return adConfigs[index]
            }
        }
        return null
    }

    /**
     * Loads the request on an AdLoader, interstitial ad or banner view
     */
    internal fun requestAd(adView: Any, adObj: PublisherAdRequest) {
        // An object of any other type is ignored, with no load and no log.
        when (adView) {
            is AdLoader -> {
                adView.loadAd(adObj)
                Log.i(TAG, "requestAd: adLoader")
            }
            is PublisherInterstitialAd -> {
                adView.loadAd(adObj)
                Log.i(TAG, "requestAd: ${adView.adUnitId}")
            }
            is PublisherAdView -> {
                adView.loadAd(adObj)
                Log.i(TAG, "requestAd: ${adView.adUnitId}")
            }
        }
    }

}
