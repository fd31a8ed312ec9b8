/*
 * Finishes the thumbnail fullscreen activity it was built with whenever the view it is attached to
 * is clicked.
 */
package com.selsadex.gallerymodule;

import android.view.View;

class FullscreenThumbnailCloseListener implements View.OnClickListener {
	final FullscreenThumbnailActivity activity;

	FullscreenThumbnailCloseListener(FullscreenThumbnailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
