/*
 * Extends a horizontal list view so code can scroll it by flinging its scroller, and keeps one
 * highlighted item among item views cached by position. Item views are stored through
 * storeViewAtPositionAndHighlightIfNeeded. setHighlight colours a stored view on a later
 * message-loop pass, or, if the view is not stored yet, only records the index so the store call
 * colours it when it arrives. Both methods share currentHighlightedViewIndex and listItems.
 */
package com.selsadex.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

import com.devsmart.android.ui.HorizontalListView;
import com.selsadex.pdf.R;

import java.util.ArrayList;

public class HorizontalListViewSph extends HorizontalListView  {

	private Context mContext;
	/**
	 * Upper x bound passed to each fling; Integer.MAX_VALUE leaves the right side unbounded.
	 */
	private int mMaxX = Integer.MAX_VALUE ;
	/**
	 * -1 means no highlight; it may hold an index past the end of listItems until that view is
	 * stored.
	 */
	private int currentHighlightedViewIndex = -1;
	/**
	 * Item views indexed by adapter position, filled only by
	 * storeViewAtPositionAndHighlightIfNeeded and never shrunk.
	 */
	private ArrayList<View> listItems = new ArrayList<View>();
	private View currentHighlightedView = null;
	private boolean slidedToRight = false;
	private boolean slidedToLeft = false;

	public HorizontalListViewSph(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public Scroller getScroller()
	{
		return mScroller;
	}

	public void slideToRight(int duration, int startPageIndex) {
		synchronized (this) {
			mScroller.fling ( mNextX,  0,  -2000,  0,  duration,  mMaxX,  0,  0);
			mScroller.fling ( mNextX,  0,  2000,  0,  0,  mMaxX,  0,  0);
		}
		requestLayout();
	}

	public void slideToLeft(int duration, int startPageIndex) {
		synchronized (this) {
			mScroller.fling ( mNextX,  0,  -2000,  0,  duration,  mMaxX,  0,  0);
			mScroller.fling ( mNextX,  0,  -2000,  0,  0,  mMaxX,  0,  0);
		}
		requestLayout();
	}

	public void setHighlight(int position) {
		Log.d("HIGHLIGHT", "setHighlight " + position);
		// The view is not stored yet, so the old highlight is cleared and only the index is
		// recorded. storeViewAtPositionAndHighlightIfNeeded colours it when it arrives.
		if(position >= listItems.size()) {
			if(currentHighlightedViewIndex >= 0 && currentHighlightedViewIndex < listItems.size()) {
				listItems.get(currentHighlightedViewIndex).setBackgroundColor(0);
			}
			currentHighlightedViewIndex = position;
		} else {
			// Posted through a Handler on the calling thread's looper, so the colour change runs
			// after the current pass; the old highlight is cleared before the new one is set.
			new Handler().post(
					new Runnable() {
						@Override
						public void run() {
							if(currentHighlightedViewIndex >= 0 && currentHighlightedViewIndex < listItems.size()) {
								listItems.get(currentHighlightedViewIndex).setBackgroundColor(0);
								currentHighlightedViewIndex = -1;
							}
							// position was checked against size before posting and the list never
							// shrinks, so get stays in range.
							View view = listItems.get(position);
							if(view != null) {
								Log.e("Thumb"	, "position " + position);
								Log.d("Thumb"	, "listItems " + listItems.size());
								view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pdf_thumbnail_highlight_color));
								currentHighlightedViewIndex = position;
							}
						}
					});
		}
	}

	public void storeViewAtPositionAndHighlightIfNeeded(View view, int position) {
		Log.d("HIGHLIGHT", "storeViewAtPositionAndHighlightIfNeeded " + position);
		// Appends when position equals the size and replaces an existing slot otherwise; with size
		// 3, position 3 appends and position 1 replaces.
		if(listItems.size() <= position) {
			listItems.add(position, view);
		} else {
			listItems.set(position, view);
		}
		// Completes a highlight that setHighlight recorded before this view was stored.
		if(position == currentHighlightedViewIndex) {
			view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pdf_thumbnail_highlight_color));
			Log.e("Thumb"	, "position " + position);
			Log.d("Thumb"	, "listItems " + listItems.size());
		}
	}
}
