package com.selsadex.pdf;

import android.content.Context;
import android.widget.ImageView;

/**
 * One page of the reader. The Radaee renderer is a stand-in here, so the page shows its downloaded
 * preview or thumbnail image. While swipeable is false (a page being zoomed) the pager keeps its
 * swipes for the page.
 */
public class SPHPDFLayoutView extends ImageView {

	public static boolean swipeable = true;

	public SPHPDFLayoutView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
