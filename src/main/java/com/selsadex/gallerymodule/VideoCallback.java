package com.selsadex.gallerymodule;

/**
 * Host hook that plays a video item tapped in the gallery.
 */
public interface VideoCallback {

	void userTapOnVideo(String url, GalleryModule.VIDEO_TYPES type);

}
