/*
 * Finishes the caption fullscreen activity it was built with whenever the view it is attached to
 * is clicked.
 */
package com.selsadex.gallerymodule;

import android.view.View;

class FullscreenCaptionCloseListener implements View.OnClickListener {
	final FullscreenCaptionActivity activity;

	FullscreenCaptionCloseListener(FullscreenCaptionActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
