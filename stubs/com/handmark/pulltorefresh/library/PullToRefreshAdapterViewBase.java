// Stand-in for Chris Banes' Android-PullToRefresh library (com.handmark.pulltorefresh: pull-to-
// refresh wrappers for ListView/GridView), written for this project from its callers: the common
// part of PullToRefreshListView and PullToRefreshGridView. The wrapped view has no extra rows, so
// positions seen by item click listeners are the adapter's; the OnLastItemVisibleListener is called
// each time the last item comes into view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	private OnLastItemVisibleListener mOnLastItemVisibleListener;
	private boolean mLastItemVisible;

	PullToRefreshAdapterViewBase(Context context, AttributeSet attrs, Mode mode) {
		super(context, attrs, mode);
		getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
				if (visible && !mLastItemVisible && mOnLastItemVisibleListener != null) {
					mOnLastItemVisibleListener.onLastItemVisible();
				}
				mLastItemVisible = visible;
			}
		});
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	protected boolean isReadyForPull() {
		T view = getRefreshableView();
		return view.getChildCount() == 0 || (view.getFirstVisiblePosition() == 0
				&& view.getChildAt(0).getTop() >= view.getListPaddingTop());
	}
}
