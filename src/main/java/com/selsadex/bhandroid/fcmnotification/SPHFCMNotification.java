package com.selsadex.bhandroid.fcmnotification;

import com.selsadex.bhandroid.activities.BHSharedPreferences;
import com.selsadex.controller.SPHApplication;

/**
 * The user's push notification switch, kept in BHSharedPreferences. Needs the application context
 * that SPHApplication.onCreate stores.
 */
public class SPHFCMNotification {

    private static SPHFCMNotification instance;

    public static SPHFCMNotification getInstance() {
        if (instance == null) {
            instance = new SPHFCMNotification();
        }
        return instance;
    }

    /** status is "1" for on and "0" for off. */
    public void togglePushPrefence(String status) {
        BHSharedPreferences.getInstance(SPHApplication.getContext()).setPushEnabled("1".equals(status));
    }

    public boolean getPushSettingStatus() {
        return BHSharedPreferences.getInstance(SPHApplication.getContext()).isPushEnabled();
    }
}
