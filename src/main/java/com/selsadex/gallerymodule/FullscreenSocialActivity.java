/*
 * Share-only mode: the base class shows the share button with shareListener, hides the thumbnail
 * strip and pages with the plain FullScreenAdapter.
 */
package com.selsadex.gallerymodule;

import android.view.View;

/**
 * Full-screen gallery, photos with share button.
 */
public class FullscreenSocialActivity extends FullscreenGalleryActivity {

	public FullscreenSocialActivity() {
		super(false, false, true);
	}

	@Override
	View.OnClickListener closeListener() {
		return new FullscreenSocialCloseListener(this);
	}

	@Override
	View.OnClickListener shareListener() {
		return new FullscreenSocialShareListener(this);
	}
}
