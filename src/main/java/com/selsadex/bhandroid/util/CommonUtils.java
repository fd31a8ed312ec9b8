package com.selsadex.bhandroid.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Opens the address in the browser (or whichever app handles it). */
    public static void launchInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
