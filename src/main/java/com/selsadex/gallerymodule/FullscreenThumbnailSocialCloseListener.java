/*
 * Finishes the thumbnail and social fullscreen activity it was built with whenever the view it is
 * attached to is clicked.
 */
package com.selsadex.gallerymodule;

import android.view.View;

class FullscreenThumbnailSocialCloseListener implements View.OnClickListener {
	final FullscreenThumbnailSocialActivity activity;

	FullscreenThumbnailSocialCloseListener(FullscreenThumbnailSocialActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
