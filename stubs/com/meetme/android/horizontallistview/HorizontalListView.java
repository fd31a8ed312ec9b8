// Stand-in for MeetMe's Android-HorizontalListView (an AdapterView that lays its adapter's views
// out in a row and scrolls them sideways), written for this project from its callers: the devsmart
// HorizontalListView stand-in, which does the same, plus scrollTo(x) to scroll to a position.
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalListView extends com.devsmart.android.ui.HorizontalListView {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Scrolls smoothly so that x px from the start of the row is at the left edge (kept within the row). */
	public void scrollTo(int x) {
		mScroller.startScroll(mNextX, 0, x - mNextX, 0);
		requestLayout();
	}
}
