/*
 * Strip and share mode without captions: the base class shows the share button and the thumbnail
 * strip with the listeners below and pages with FullScreenThumbnailAdapter, which receives the
 * strip view.
 */
package com.selsadex.gallerymodule;

import android.view.View;
import android.widget.AdapterView;

/**
 * Full-screen gallery, photos with thumbnail strip and share button.
 */
public class FullscreenThumbnailSocialActivity extends FullscreenGalleryActivity {

	public FullscreenThumbnailSocialActivity() {
		super(false, true, true);
	}

	@Override
	View.OnClickListener closeListener() {
		return new FullscreenThumbnailSocialCloseListener(this);
	}

	@Override
	View.OnClickListener shareListener() {
		return new FullscreenThumbnailSocialShareListener(this);
	}

	@Override
	AdapterView.OnItemClickListener thumbnailClickListener() {
		return new FullscreenThumbnailSocialItemClickListener(this);
	}
}
