/*
 * Finishes the plain fullscreen activity it was built with whenever the view it is attached to is
 * clicked.
 */
package com.selsadex.gallerymodule;

import android.view.View;

class FullscreenCloseListener implements View.OnClickListener {
	final FullscreenActivity activity;

	FullscreenCloseListener(FullscreenActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
