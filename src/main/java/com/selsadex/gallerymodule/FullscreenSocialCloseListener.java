/*
 * Finishes the social fullscreen activity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.selsadex.gallerymodule;

import android.view.View;

class FullscreenSocialCloseListener implements View.OnClickListener {
	final FullscreenSocialActivity activity;

	FullscreenSocialCloseListener(FullscreenSocialActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
