package com.selsadex.gallerymodule;

import android.view.View;
import android.widget.AdapterView;

class FullscreenCaptionThumbnailItemClickListener implements AdapterView.OnItemClickListener {
	final FullscreenCaptionThumbnailActivity activity;

	FullscreenCaptionThumbnailItemClickListener(FullscreenCaptionThumbnailActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The thumbnail position is used directly as the pager page, so both must list photos in the
		// same order.
		activity.mViewPager.setCurrentItem(position, true);
	}
}
