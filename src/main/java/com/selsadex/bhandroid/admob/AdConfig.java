/*
 * Fetches four ad settings as JSON from a URL and stores them in shared preferences through a
 * single shared instance. init must run before getAdConfig, because it sets the URL, context and
 * Volley queue that the request uses. The request is only queued when the cached settings have
 * expired and a network is available. Failures and malformed responses are only logged.
 */
package com.selsadex.bhandroid.admob;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selsadex.bhandroid.activities.BHSharedPreferences;
import com.selsadex.bhandroid.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

	public static AdConfig instance = null;
	private boolean initialized = false;
	private RequestQueue queue;
	private Context ctx = null;
	private String adConfigUrl = null;
	
	public static AdConfig getInstance(){
		if(instance == null){
			instance = new AdConfig();
		}
		return instance;
	}
	
	private AdConfig(){
		
	}
	
	/**
	 * Only the first call stores the context, URL and queue; a repeated call keeps the first
	 * values but still tries a fetch.
	 */
	public void init(Context context,String url){
		if(!initialized){
			initialized = true;
			adConfigUrl = url;
			ctx = context;
			queue = Volley.newRequestQueue(ctx);
		}else{
			Log.d("AdConfig", "ignore repeat initialize");
		}
		
		getAdConfig();
	}
	
	public void getAdConfig(){
		
			StringRequest stringRequest = new StringRequest(adConfigUrl, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						JSONObject responseJson = new JSONObject(response);
						int mInheadlinecount = responseJson.getInt("inheadlinecount");
						int mInterstitialswipe = responseJson.getInt("interstitialswipe");
						int mInterstitialcap = responseJson.getInt("interstitialcap");
						int mPositionzero = responseJson.getInt("adposition");
						
						// All four getInt calls run before anything is stored, so a missing or
						// non-integer key throws first and leaves the earlier cached settings
						// untouched.
						BHSharedPreferences.getInstance(ctx).setAdConfig(mInheadlinecount, mInterstitialswipe, mInterstitialcap, mPositionzero);
						
					} catch (JSONException e) {
						Log.d("AdConfig", "JSON error : "+e);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.d("AdConfig", "failed : "+error.toString());
				}
			});
			
			if(BHSharedPreferences.getInstance(ctx).isAdConfigCacheExpired() && Config.isNetworkAvailable(ctx)){
				// The first attempt times out after 5000 ms and there is one retry; with
				// multiplier 1 Volley adds 5000 ms to the timeout, so the retry waits 10000 ms.
				stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
				queue.add(stringRequest);
			}
	}
}
