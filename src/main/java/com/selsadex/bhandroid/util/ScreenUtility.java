/*
 * Keeps a Context so callers can ask whether the screen counts as a tablet, using DeviceInfo's
 * isTablet resource flag.
 */
package com.selsadex.bhandroid.util;

import android.content.Context;

public class ScreenUtility {

    private final Context context;

    public ScreenUtility(Context context) {
        this.context = context;
    }

    public boolean isTablet() {
        return DeviceInfo.isTablet(context);
    }
}
