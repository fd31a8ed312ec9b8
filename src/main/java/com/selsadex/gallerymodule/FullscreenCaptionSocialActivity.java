/*
 * Caption and share mode: the base class shows the share button wired to shareListener, hides the
 * thumbnail strip and pages with FullScreenCaptionAdapter.
 */
package com.selsadex.gallerymodule;

import android.view.View;

/**
 * Full-screen gallery, photos with captions and share button.
 */
public class FullscreenCaptionSocialActivity extends FullscreenGalleryActivity {

	public FullscreenCaptionSocialActivity() {
		super(true, false, true);
	}

	@Override
	View.OnClickListener closeListener() {
		return new FullscreenCaptionSocialCloseListener(this);
	}

	@Override
	View.OnClickListener shareListener() {
		return new FullscreenCaptionSocialShareListener(this);
	}
}
