package com.selsadex.admob;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.selsadex.bhandroid.admob.AdmobLayout;
import com.selsadex.common.petai.AdManager;
import com.selsadex.controller.SPHApplication;

/**
 * Builds the in-list DFP banners, as AdmobLayout builds its own.
 */
public class AdMobSingleton {

	private static AdMobSingleton instance;

	public static AdMobSingleton getInstance() {
		if (instance == null) {
			instance = new AdMobSingleton();
		}
		return instance;
	}

	/** A banner of the unit that may serve any of the sizes, already loading its ad. */
	public PublisherAdView getMultipleSizes(String adUnitId, AdSize[] adSizes) {
		PublisherAdView adView = AdmobLayout.createAdView(SPHApplication.getContext(), adUnitId, adSizes);
		AdManager.INSTANCE.getBannerAd(adView, null);
		return adView;
	}
}
