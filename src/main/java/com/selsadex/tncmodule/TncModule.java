package com.selsadex.tncmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.Toast;

/**
 * Singleton class to initiate TermsAndConditionsModule.
 * 
 * 
 */
public class TncModule {

	private static final String TNC_SHARED_PREFS_NAME = "TncSharedPrefs";
	/**
	 * If this flag is true, every show method does nothing; a missing key reads as false, so a
	 * first run counts as not accepted.
	 */
	static final String IS_TC_ACCEPTED = "isTCAccepted";
	static final String URL = "URL";
    static final String IS_WITHOUT_REJECT = "isWithoutReject";

	private TncListener mTncListener;
	private static TncModule instance;

	private TncModule() {
	}

	/**
	 * Forwards to the listener stored by the latest show call that opened the screen, and does
	 * nothing if none was stored.
	 */
	public void onAcceptTermsAndConditions() {
		if (mTncListener != null) {
			mTncListener.onAcceptTermsAndConditions();
		}
	}

	public void onRejectTermsAndConditions(Activity activity) {
		if (mTncListener != null) {
			mTncListener.onRejectTermsAndConditions(activity);
		}
	}

	/**
	 * Created on first call; the one instance keeps whichever listener was stored last.
	 */
	public static TncModule getInstance() {
		if (instance == null) {
			instance = new TncModule();
		}
		return instance;
	}
	
	private boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only checks that some active network exists, not that the server can be reached.
        return connectivityManager.getActiveNetworkInfo() != null;
	}
	
	/**
	 * Show Terms and conditions as per the url and handle the callbacks for
	 * accept/reject button clicks if T&C Is not accepted previously.
	 * 
	 * @param context
	 * @param url
	 * @param tncListener
	 */
	public void showTncIfNeededWithAcceptAndRejectButton(Context context, String url, TncListener tncListener) {
		showTncIfNeededWithAcceptAndRejectButton(context, url, tncListener,  false);
	}
	
	/**
	 * The listener is replaced only when the screen is actually opened, so while the flag is true
	 * the previously stored listener stays.
	 */
	public void showTncIfNeededWithAcceptAndRejectButton(Context context, String url, TncListener tncListener, boolean isLocalUrl) {
		boolean isTCAccepted = readTncValue(context, IS_TC_ACCEPTED);
		if (!isTCAccepted) {
			Intent tncIntent = new Intent(context, TncActivity.class);
			tncIntent.putExtra(URL, url);	
			tncIntent.putExtra("LOAD_FROM_LOCAL", isLocalUrl);
			mTncListener = tncListener;
			// NEW_TASK lets this start from a non-Activity context such as the application
			// context, which otherwise refuses startActivity.
			tncIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(tncIntent);
		}
	}

	/**
	 * Clears the preference value for the accepted terms and conditions.
	 * 
	 * @param context
	 */
	public void clearAcceptedFlag(Context context) {
		// Resetting to false makes the next show call open the screen again.
		write(context, IS_TC_ACCEPTED, false);
	}

	/**
	 * Read the SharedPreference value.
	 * @param context
	 * @param key
	 * @return
	 */
	public Boolean readTncValue(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(TNC_SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getBoolean(key, false);
	}

	/**
	 * Write the T&C accepted value to SharedPreference
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public void write(Context context, String key, boolean value) {
		SharedPreferences prefs = context.getSharedPreferences(TNC_SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// commit() writes synchronously, so the value is stored before this returns.
		editor.commit();
	}

    /**
     * Show Terms and conditions as per the url and handle the callbacks for
     * accept button clicks if T&C Is not accepted previously.
     *
     * @param context
     * @param url
     * @param tncListener
     */
	public void showTncIfNeededWithAcceptButton(Context context, String url, TncListener tncListener) {
		// Unlike the other show methods, this one needs a network; when offline it only shows a
		// toast and keeps the old listener.
		boolean isTCAccepted = readTncValue(context, IS_TC_ACCEPTED);
		if (!isTCAccepted) {
		    if (isNetworkConnected(context)) {
		        Toast.makeText(context,R.string.t_c_are_not_accepted, Toast.LENGTH_SHORT).show();
	            Intent tncIntent = new Intent(context, TncActivity.class);
	            tncIntent.putExtra(URL, url);
	            mTncListener = tncListener;
	            // to disable reject button, this value is used to set the button visibility
	            tncIntent.putExtra(IS_WITHOUT_REJECT, true);
	            tncIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            context.startActivity(tncIntent);
		    } else {
	             Toast.makeText(context,R.string.no_network_connection, Toast.LENGTH_SHORT).show();
		    }
		}
	}
	
	/**
	 * No network check, no LOAD_FROM_LOCAL extra and no IS_WITHOUT_REJECT extra, so how these are
	 * handled is left to TncActivity.
	 */
	public void showTncIfNeededWithLocalUrl(Context context, String url, TncListener tncListener) {
        boolean isTCAccepted = readTncValue(context, IS_TC_ACCEPTED);
        if (!isTCAccepted) {
            Toast.makeText(context,R.string.t_c_are_not_accepted, Toast.LENGTH_SHORT).show();
            Intent tncIntent = new Intent(context, TncActivity.class);
            tncIntent.putExtra(URL, url);
            mTncListener = tncListener;
            tncIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(tncIntent);
        }
    }
}
