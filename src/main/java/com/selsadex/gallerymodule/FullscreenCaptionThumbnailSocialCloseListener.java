/*
 * Finishes the caption, thumbnail and social fullscreen activity it was built with whenever the
 * view it is attached to is clicked.
 */
package com.selsadex.gallerymodule;

import android.view.View;

class FullscreenCaptionThumbnailSocialCloseListener implements View.OnClickListener {
	final FullscreenCaptionThumbnailSocialActivity activity;

	FullscreenCaptionThumbnailSocialCloseListener(FullscreenCaptionThumbnailSocialActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
