/*
 * Mode with every flag on: the base class wires the share button and the thumbnail strip to the
 * two listeners below and pages with FullScreenCaptionThumbnailAdapter, which also receives the
 * strip view.
 */
package com.selsadex.gallerymodule;

import android.view.View;
import android.widget.AdapterView;

/**
 * Full-screen gallery, photos with captions, thumbnail strip and share button.
 */
public class FullscreenCaptionThumbnailSocialActivity extends FullscreenGalleryActivity {

	public FullscreenCaptionThumbnailSocialActivity() {
		super(true, true, true);
	}

	@Override
	View.OnClickListener closeListener() {
		return new FullscreenCaptionThumbnailSocialCloseListener(this);
	}

	@Override
	View.OnClickListener shareListener() {
		return new FullscreenCaptionThumbnailSocialShareListener(this);
	}

	@Override
	AdapterView.OnItemClickListener thumbnailClickListener() {
		return new FullscreenCaptionThumbnailSocialItemClickListener(this);
	}
}
