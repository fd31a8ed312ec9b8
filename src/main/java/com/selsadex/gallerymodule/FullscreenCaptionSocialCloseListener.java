/*
 * Finishes the caption and social fullscreen activity it was built with whenever the view it is
 * attached to is clicked.
 */
package com.selsadex.gallerymodule;

import android.view.View;

class FullscreenCaptionSocialCloseListener implements View.OnClickListener {
	final FullscreenCaptionSocialActivity activity;

	FullscreenCaptionSocialCloseListener(FullscreenCaptionSocialActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
