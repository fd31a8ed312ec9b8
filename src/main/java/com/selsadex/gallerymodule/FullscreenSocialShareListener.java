/*
 * On each click, builds a new SocialShare from the social activity, its photo list and its view
 * pager, and keeps no reference to it.
 */
package com.selsadex.gallerymodule;

import android.view.View;

import com.selsadex.gallerymodule.share.SocialShare;

class FullscreenSocialShareListener implements View.OnClickListener {
	final FullscreenSocialActivity activity;

	FullscreenSocialShareListener(FullscreenSocialActivity act) {
    	activity = act;
    }

    @Override
    public void onClick(View v) {
    	new SocialShare(activity, activity.photo, activity.mViewPager);
    }

}
