/*
 * A LinearLayout that holds one publisher ad view for the in-headline slot and keeps it hidden
 * until an ad loads. addAdmob swaps in a new view when the unit id changes or no ad has loaded
 * yet, and showAd then requests an ad. The listener sets isLoadedAd and reveals the view on
 * success, or keeps the view hidden on failure.
 */
package com.selsadex.bhandroid.admob;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdmobLayout extends LinearLayout {
	private PublisherAdView view;
	private String adUnitId = "";
	private boolean isLoadedAd = false;
	private final PublisherAdRequest adRequest;
	private int index;

	public AdmobLayout(Context context, String wire_id, String section_name, int index) {
		super(context);
		adRequest = new PublisherAdRequest.Builder().build();

		this.index = index;
		adUnitId = AdmobConfig.IN_HEAD_LINE_TEST;
	}

	public void addAdmob(String adUnitId) {
		// isLoadedAd is only true after a view exists, so view is non-null here. The same unit
		// with an ad already loaded is kept as is.
		if (isLoadedAd && view.getAdUnitId().equals(adUnitId)) {
			return;
		} else {
			removeAllViews();
			this.adUnitId = adUnitId;
			// the new view has no ad yet, so showAd loads one
			isLoadedAd = false;
			view = createAdView(getContext(), adUnitId, AdmobConfig.ADSIZE_IN_HEAD_LINE);
			view.refreshDrawableState();
			view.setVisibility(View.GONE);
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			lparams.gravity = Gravity.CENTER;
			addView(view, lparams);
			showAd();
		}
	}

	public int getIndex() {
		return index;
	}

	public String getUnitId() {
		return this.adUnitId;
	}

	/**
	 * If setup throws, the fallback view has neither sizes nor a unit id.
	 */
	public static PublisherAdView createAdView(Context context, String unitId, AdSize... adSizes) {
		PublisherAdView adView = null;
		try {
			System.out.println("########### AD UNIT=" + unitId);
			adView = new PublisherAdView(context);
			adView.setScrollContainer(false);

			adView.setAdSizes(adSizes);
			adView.setAdUnitId(unitId);
		} catch (Exception exception) {
			Log.d("KESTREL", "Error Ads :");
			exception.printStackTrace();
			adView = new PublisherAdView(context);
		}
		return adView;
	}

	public void showAd() {
		if (view != null && !isLoadedAd) {
			view.loadAd(adRequest);
			view.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					isLoadedAd = true;
					view.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					Log.d("KESTREL", "Error Ads Weer:");
					view.refreshDrawableState();
					view.setVisibility(View.GONE);
				}
			});
		}
	}

}
