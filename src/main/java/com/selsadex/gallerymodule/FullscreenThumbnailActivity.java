/*
 * Strip-only mode without captions: the base class pages with FullScreenThumbnailAdapter, which
 * also gets the strip, wires taps through thumbnailClickListener and hides the share button.
 */
package com.selsadex.gallerymodule;

import android.view.View;
import android.widget.AdapterView;

/**
 * Full-screen gallery, photos with thumbnail strip.
 */
public class FullscreenThumbnailActivity extends FullscreenGalleryActivity {

	public FullscreenThumbnailActivity() {
		super(false, true, false);
	}

	@Override
	View.OnClickListener closeListener() {
		return new FullscreenThumbnailCloseListener(this);
	}

	@Override
	AdapterView.OnItemClickListener thumbnailClickListener() {
		return new FullscreenThumbnailItemClickListener(this);
	}
}
