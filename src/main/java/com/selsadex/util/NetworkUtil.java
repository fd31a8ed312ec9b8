package com.selsadex.util;

import android.content.Context;

import com.selsadex.bhandroid.util.Config;

/**
 * Network check for the login module; the check itself is Config.isNetworkAvailable.
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		return Config.isNetworkAvailable(context);
	}
}
