package com.selsadex.gallerymodule;

import android.app.Activity;

/**
 * Host hook that shares the photo currently shown in the gallery.
 */
public interface SocialShareCallback {

	void userShareContent(Activity activity, String imageUrl, String articleUrl, String title, String caption);

}
