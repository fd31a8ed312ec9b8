/*
 * Caption-only mode: the base class pages with FullScreenCaptionAdapter and hides both the share
 * button and the thumbnail strip.
 */
package com.selsadex.gallerymodule;

import android.view.View;

/**
 * Full-screen gallery, photos with captions.
 */
public class FullscreenCaptionActivity extends FullscreenGalleryActivity {

	public FullscreenCaptionActivity() {
		super(true, false, false);
	}

	@Override
	View.OnClickListener closeListener() {
		return new FullscreenCaptionCloseListener(this);
	}
}
