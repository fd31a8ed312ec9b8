package com.selsadex.gallerymodule.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;

import com.meetme.android.horizontallistview.HorizontalListView;

public class Util {

	/**
	 * Converts a dp value to pixels using the display density
	 * 
	 * @param dpValue
	 *            value in dp
	 * @param mContext
	 *            the context used to read the display metrics
	 * @return the value in pixels
	 */
	public static int convertDptoPx(int dpValue, Context mContext) {
		float scale = mContext.getResources().getDisplayMetrics().density;
		// For example, 100 dp at density 2.0 gives 200 px.
		return Math.round(dpValue * scale);
	}

	/**
	 * Scrolls the thumbnail to current position to focus on the current image
	 * 
	 * @param mContext
	 * @param currentItem
	 *            Current image selected
	 * @param deviceWidth
	 *            Device Width
	 * @param listView
	 *            listView
	 */
	public static void thumbnailListAutoScroll(Context mContext, int currentItem, int deviceWidth, HorizontalListView listView) {
		int thumbSize = Util.convertDptoPx(100, mContext);

		// This centres the selected 100 dp thumbnail on screen. With 200 px thumbs, item 3 on a
		// 1080 px wide screen scrolls to 600 - (540 - 100) = 160. The arithmetic is all int, so
		// Math.round changes nothing.
		listView.scrollTo(Math.round(currentItem * thumbSize - (deviceWidth / 2 - thumbSize / 2)));
	}

	/**
	 * Get device screen resolution
	 * 
	 * @param mActivity
	 */
	public static Point getDeviceScreenSize(Activity mActivity) {
		Display mdisp = mActivity.getWindowManager().getDefaultDisplay();
		Point mdispSize = new Point();
		mdisp.getSize(mdispSize);
		return mdispSize;
	}
}
