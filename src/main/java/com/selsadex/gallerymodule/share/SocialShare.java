package com.selsadex.gallerymodule.share;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.selsadex.gallerymodule.GalleryModule;
import com.selsadex.gallerymodule.model.GalleryModel;

import java.util.ArrayList;

/**
 * Social sharing
 */
public class SocialShare {
	String TAG = "GalleryModule SocialShare";

	/**
	 * Share dialog appears to show social media sharing destinations to user
	 * 
	 * @param mActivity
	 *            - current activity object
	 * @param galleryModel
	 *            - sending entire model to make code simpler. Usually with
	 *            social sharing, it can come in photos, text, video.
	 * @param mViewPager
	 *            - the active viewpager being use
	 */
	public SocialShare(Activity mActivity, ArrayList<GalleryModel> galleryModel, ViewPager mViewPager) {
		// The current pager page indexes the list, so it must hold one model per page in page
		// order. A shorter list throws IndexOutOfBoundsException.
		String path = galleryModel.get(mViewPager.getCurrentItem()).getPath();
		String articleUrl = galleryModel.get(mViewPager.getCurrentItem()).getArticleUrl();
		String title = galleryModel.get(mViewPager.getCurrentItem()).getTitle();
		String caption = galleryModel.get(mViewPager.getCurrentItem()).getCaption();

		// Sharing is handed to the module singleton, and this constructor keeps no state of its
		// own.
		GalleryModule.getInstance().userShareContent(mActivity, path, articleUrl, title, caption);
	}

}
