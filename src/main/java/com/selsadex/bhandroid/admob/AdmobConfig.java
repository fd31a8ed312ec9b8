/*
 * Builds ad unit ids by joining fixed prefixes with a wire id and a normalized section name, and
 * holds default counts for headline ads and interstitials. It also exposes ad sizes for the
 * in-headline and in-page slots. The one shared instance is created lazily by getInstance.
 * getStringFromUrl is a separate blocking HTTP GET helper that returns the body as one string.
 */
package com.selsadex.bhandroid.admob;

import com.google.android.gms.ads.AdSize;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class AdmobConfig {

	public static final String SPLASH_AD_ID = "/5908/BTapp_android/splash";
	public static final String IN_PAGE_ID_HEADER = "/5908/BTapp_android/inpage";
	public static final String IN_HEAD_LINE_TEST = "/5908/Admob_test/mobile_inheadline";
	public static final String IN_HEAD_LINE_ID_HEADER = "/5908/BTapp_android/inheadline";

	public static final String FULL_SCREEN_INTERSTITIAL_SHOW_WHEN_SWIPE_ID_HEADER = "/5908/BTapp_android/interstitial";

	public static final AdSize ADSIZE_IN_HEAD_LINE = new AdSize(320, 90);
	public static final AdSize ADSIZE_IN_PAGE = new AdSize(320, 50);
	private static AdmobConfig instance = null;

	/**
	 * Defaults returned by the getters below; nothing in this class assigns them again.
	 */
	private int mInheadlinecount = 3;
	private int mInterstitialswipe = 5;
	private int mInterstitialcap = 3;
	private int mPositionzero = 0;

	public static AdmobConfig getInstance() {
		if (instance == null) {
			instance = new AdmobConfig();
		}
		return instance;
	}

	/**
	 * Returns "section_name" for null or empty input; otherwise it trims, lowercases, turns spaces
	 * into underscores and drops every other non-letter. For example, " World News!" becomes
	 * "world_news". A name with no letters or spaces yields an empty code.
	 */
	private String formatSectionNameCode(String sectionname) {
		String sectionnamecode = "section_name";
		if (sectionname == null || sectionname.isEmpty()) {
			return sectionnamecode;
		}
		sectionname = sectionname.trim();
		sectionname = sectionname.toLowerCase();
		sectionname = sectionname.replace(' ', '_');
		
		StringBuilder bld = new StringBuilder(sectionname);
		
		int i = 0;
		
		// keep only underscores and lowercase letters
		while(i<bld.length()) {
			if(bld.charAt(i) == '_' || (bld.charAt(i) >= 'a' && bld.charAt(i) <= 'z')) {
				i++;
			}
			else {
				bld.deleteCharAt(i);
			}
		}
		
		sectionnamecode = bld.toString();
		
		return sectionnamecode;
	}

	/**
	 * The index follows the prefix directly, with no separator. With index 2, wire id "w1" and
	 * section "World News", the result is the prefix followed by "2/w1_world_news".
	 */
	public String getInheadelineAdsId(int index, String wireid, String sectionname) {
		String strFormattedSectionnamecode = formatSectionNameCode(sectionname);
		String adsId = IN_HEAD_LINE_ID_HEADER + index + "/" + wireid + "_" + strFormattedSectionnamecode;
		
		return adsId;
	}

	public String getInpageAdId(String wireid, String sectionname) {
		String strFormattedSectionnamecode = formatSectionNameCode(sectionname);
		String adsId = IN_PAGE_ID_HEADER + "/" + wireid + "_" + strFormattedSectionnamecode;

		return adsId;
	}

	public String getInterstitialAdId(String wireid, String sectionname) {
		String strFormattedSectionnamecode = formatSectionNameCode(sectionname);
		String adsId = FULL_SCREEN_INTERSTITIAL_SHOW_WHEN_SWIPE_ID_HEADER + "/" + wireid + "_" + strFormattedSectionnamecode;

		return adsId;
	}

	public int getInheadlinecount() {
		return this.mInheadlinecount;
	}

	public int getInterstitialswipe() {
		return this.mInterstitialswipe;
	}

	public int getInterstitialcap() {
		return this.mInterstitialcap;
	}

	public int getPositionzero() {
		return this.mPositionzero;
	}

	/**
	 * Blocks the calling thread, with 1500 ms limits on both connecting and waiting for data.
	 * Lines are joined without their line breaks. Any exception is printed and whatever was read
	 * so far is returned, which is "" if nothing arrived.
	 */
	public String getStringFromUrl(String url) {
		HttpParams httpParameters = new BasicHttpParams();
		// set the timeout in milliseconds until a connection is established
		int timeoutConnection = 1500;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// set the default socket timeout (SO_TIMEOUT) in milliseconds which is
		// the timeout for waiting for data.
		int timeoutSocket = 1500;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		String str = "";
		DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		HttpGet httpGet = new HttpGet(url);
		try {

			HttpResponse resp = client.execute(httpGet);
			InputStream content = resp.getEntity().getContent();

			BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
			String s = "";
			while ((s = buffer.readLine()) != null) {
				str += s;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
}
