// Stand-in for the devsmart HorizontalListView (an AdapterView that lays its adapter's views out in
// a row and scrolls them sideways), written for this project from its callers: each layout pass
// shows the row from the scroll position mNextX, attaching only the views on screen and reusing
// those that leave it. Drags move mNextX, flings and scrolls run through mScroller (a subclass may
// start it and call requestLayout()), and a tap calls the item click listener with the adapter
// position.
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class HorizontalListView extends AdapterView<ListAdapter> {

	protected Scroller mScroller;
	/** Scroll position, in px from the left edge of the first item, that the next layout shows. */
	protected int mNextX;
	private int mCurrentX;
	/** Largest scroll position; known once the last item has been laid out. */
	private int mMaxX = Integer.MAX_VALUE;
	/** Adapter position of the first attached child, and that child's left edge (<= 0). */
	private int mLeftIndex;
	private int mDisplayOffset;
	private ListAdapter mAdapter;
	private boolean mDataSetChanged;
	private final ArrayList<ArrayDeque<View>> mRecycled = new ArrayList<ArrayDeque<View>>();
	private final GestureDetector mGesture;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataSetChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			reset();
			requestLayout();
		}
	};

	private final Runnable mRequestLayout = new Runnable() {
		@Override
		public void run() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				mNextX += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						int position = mLeftIndex + i;
						return performItemClick(child, position, mAdapter.getItemId(position));
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		mRecycled.clear();
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
			for (int i = 0; i < adapter.getViewTypeCount(); i++) {
				mRecycled.add(new ArrayDeque<View>());
			}
		}
		reset();
		requestLayout();
	}

	/** The row has no selected item. */
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Children and onTouchEvent (which subclasses may override) see the event before the detector.
		boolean handled = super.dispatchTouchEvent(event);
		return mGesture.onTouchEvent(event) || handled;
	}

	private void reset() {
		removeAllViewsInLayout();
		mScroller.forceFinished(true);
		mLeftIndex = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		if (mDataSetChanged) {
			// Rebuilt from the same position with the new data.
			mDataSetChanged = false;
			removeAllViewsInLayout();
			mMaxX = Integer.MAX_VALUE;
			if (mLeftIndex >= count) {
				reset();
			}
		}
		if (mScroller.computeScrollOffset()) {
			mNextX = mScroller.getCurrX();
		}
		if (mNextX < 0 || mNextX > mMaxX) {
			mNextX = Math.max(0, Math.min(mNextX, mMaxX));
			mScroller.forceFinished(true);
		}
		mDisplayOffset += mCurrentX - mNextX;
		int width = getWidth();

		// Fill towards the right, dropping views that end left of the screen.
		trimLeft();
		int rightEdge = rightEdge();
		while (rightEdge < width && mLeftIndex + getChildCount() < count) {
			addChild(mLeftIndex + getChildCount(), -1);
			trimLeft();
			rightEdge = rightEdge();
		}
		if (mLeftIndex + getChildCount() == count) {
			// The last item is in: never scroll past its right edge.
			if (rightEdge < width && mNextX > 0) {
				int back = Math.min(width - rightEdge, mNextX);
				mNextX -= back;
				mDisplayOffset += back;
				rightEdge += back;
				mScroller.forceFinished(true);
			}
			mMaxX = mNextX + Math.max(0, rightEdge - width);
		}
		// Fill towards the left, dropping views that start right of the screen.
		while (mDisplayOffset > 0 && mLeftIndex > 0) {
			mLeftIndex--;
			mDisplayOffset -= addChild(mLeftIndex, 0);
			trimRight(width);
		}
		trimRight(width);
		mCurrentX = mNextX;

		int x = mDisplayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		if (!mScroller.isFinished()) {
			post(mRequestLayout);
		}
	}

	private void trimLeft() {
		while (getChildCount() > 0 && mDisplayOffset + getChildAt(0).getMeasuredWidth() <= 0) {
			mDisplayOffset += getChildAt(0).getMeasuredWidth();
			recycle(0, mLeftIndex++);
		}
	}

	private void trimRight(int width) {
		int last = getChildCount() - 1;
		while (last >= 0 && rightEdge() - getChildAt(last).getMeasuredWidth() >= width) {
			recycle(last, mLeftIndex + last);
			last--;
		}
	}

	private int rightEdge() {
		int edge = mDisplayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			edge += getChildAt(i).getMeasuredWidth();
		}
		return edge;
	}

	/** Adds the view for position at index (-1: at the end) and returns its width. */
	private int addChild(int position, int index) {
		int type = mAdapter.getItemViewType(position);
		View child = mAdapter.getView(position, type >= 0 ? mRecycled.get(type).poll() : null, this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
		return child.getMeasuredWidth();
	}

	private void recycle(int index, int position) {
		View child = getChildAt(index);
		removeViewInLayout(child);
		int type = mAdapter.getItemViewType(position);
		if (type >= 0) {
			mRecycled.get(type).offer(child);
		}
	}
}
