/*
 * Plainest pager mode: all three flags are off, so the share button and thumbnail strip are
 * hidden.
 */
package com.selsadex.gallerymodule;

import android.view.View;

/**
 * Full-screen gallery, photos only.
 */
public class FullscreenActivity extends FullscreenGalleryActivity {

	public FullscreenActivity() {
		super(false, false, false);
	}

	@Override
	View.OnClickListener closeListener() {
		return new FullscreenCloseListener(this);
	}
}
