/*
 * Reads the asset settings.json whole and decodes it as UTF-8, returning null on an I/O error.
 * sendGAEvent sends a local "ga-event-name" broadcast whose extras carry the given label and the
 * module name "Settings".
 */
package com.selsadex.module.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;
import java.io.InputStream;

public class SettingModuleUtil {

	public static String loadJSONFromAsset(Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open("settings.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}

	public static void sendGAEvent(Context context, String label) {
		Intent intent = new Intent("ga-event-name");
		intent.putExtra("message",label);
		intent.putExtra("module", "Settings");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
