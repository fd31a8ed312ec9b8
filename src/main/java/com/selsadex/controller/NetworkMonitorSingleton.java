/*
 * Tracks whether the device has a usable network, in a public flag on one eagerly created shared
 * instance. checkIfOnlineFirstTime sets the flag once from the active network, and the receiver
 * updates it on each connectivity broadcast.
 */
package com.selsadex.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.selsadex.pdf.R;
import com.selsadex.util.PdfUtil;

public class NetworkMonitorSingleton extends BroadcastReceiver {

	
	public static NetworkMonitorSingleton instance = new NetworkMonitorSingleton();
	ConnectivityManager connectivityManager;
 
	NetworkInfo mobileInfo ;
	NetworkInfo wifiInfo ;
	
	public boolean connected = false;
	private Context mContext = null;

	
	public void checkIfOnlineFirstTime(Context _mContext) {
		this.mContext = _mContext;
		try {
			connectivityManager = (ConnectivityManager) 
			_mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				connected = activeNetworkInfo.isAvailable() && 
				activeNetworkInfo.isConnected();
				Log.d("connected ", ""+connected);
			} else {
				connected = false;
				Log.d("connected ", ""+connected);
			}
			
		} catch (Exception e) {
			// Any failure leaves the flag false and shows an error alert on the UI thread; the
			// cast below needs the passed context to be an Activity.
			connected = false;
			Log.d("ERROR", "Network check error: " + e.getMessage());
			final Activity act = (Activity) _mContext;
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					PdfUtil.getAlert(act, act.getString(R.string.error_network), act.getString(R.string.feed_error));
				}
			});
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager connectivityManager = (ConnectivityManager)
		context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// As in the first check, the active network must be available and connected.
		if (activeNetInfo != null) {
			// Writes to the shared instance rather than this object, so the flag stays current
			// even when the broadcast reaches a different receiver object.
			instance.connected = activeNetInfo.isAvailable() && activeNetInfo.isConnected();
		} else {
			instance.connected = false;
		}
	}
}
