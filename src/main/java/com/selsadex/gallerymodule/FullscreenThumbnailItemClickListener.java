package com.selsadex.gallerymodule;

import android.view.View;
import android.widget.AdapterView;

class FullscreenThumbnailItemClickListener implements AdapterView.OnItemClickListener {
	final FullscreenThumbnailActivity activity;

	FullscreenThumbnailItemClickListener(FullscreenThumbnailActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The thumbnail position is used directly as the pager page, so the order must match.
		activity.mViewPager.setCurrentItem(position, true);
	}
}
