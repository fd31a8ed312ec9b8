/*
 * Finishes the caption and thumbnail fullscreen activity it was built with whenever the view it is
 * attached to is clicked.
 */
package com.selsadex.gallerymodule;

import android.view.View;

class FullscreenCaptionThumbnailCloseListener implements View.OnClickListener {
	final FullscreenCaptionThumbnailActivity activity;

	FullscreenCaptionThumbnailCloseListener(FullscreenCaptionThumbnailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
