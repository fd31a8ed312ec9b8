package com.selsadex.gallerymodule;

import android.view.View;
import android.widget.AdapterView;

class FullscreenThumbnailSocialItemClickListener implements AdapterView.OnItemClickListener {
	final FullscreenThumbnailSocialActivity activity;

	FullscreenThumbnailSocialItemClickListener(FullscreenThumbnailSocialActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The thumbnail position is used directly as the pager page, so both must list photos in the
		// same order.
		activity.mViewPager.setCurrentItem(position, true);
	}
}
