/*
 * Caption and strip mode: the base class fills the strip from a HorizontalScrollAdapter, handles
 * its taps with thumbnailClickListener, pages with FullScreenCaptionThumbnailAdapter and hides the
 * share button, so shareListener is not used.
 */
package com.selsadex.gallerymodule;

import android.view.View;
import android.widget.AdapterView;

/**
 * Full-screen gallery, photos with captions and thumbnail strip.
 */
public class FullscreenCaptionThumbnailActivity extends FullscreenGalleryActivity {

	public FullscreenCaptionThumbnailActivity() {
		super(true, true, false);
	}

	@Override
	View.OnClickListener closeListener() {
		return new FullscreenCaptionThumbnailCloseListener(this);
	}

	@Override
	AdapterView.OnItemClickListener thumbnailClickListener() {
		return new FullscreenCaptionThumbnailItemClickListener(this);
	}
}
