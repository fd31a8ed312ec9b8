package com.selsadex.gallerymodule;

/**
 * Host hook told which photo of the gallery is being viewed.
 */
public interface TaggingCallback {

	void sendTagging(String photoId, String contentId, String title, int position, String type, String mode);

}
