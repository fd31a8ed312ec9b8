package com.selsadex.bhandroid.util;

import android.content.Context;
import android.provider.Settings;

import com.selsadex.bhandroid.R;

public class DeviceInfo {

    /** From the resource bool isTablet (true on sw600dp screens); any Context will do. */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /** Reads the ANDROID_ID secure setting for this device. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
