/*
 * On each click, builds a new SocialShare from the caption, thumbnail and social activity, its
 * photo list and its view pager, and keeps no reference to it.
 */
package com.selsadex.gallerymodule;

import android.view.View;

import com.selsadex.gallerymodule.share.SocialShare;

class FullscreenCaptionThumbnailSocialShareListener implements View.OnClickListener {
	final FullscreenCaptionThumbnailSocialActivity activity;

	FullscreenCaptionThumbnailSocialShareListener(FullscreenCaptionThumbnailSocialActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		new SocialShare(activity, activity.photo, activity.mViewPager);
	}
}
