// Stand-in for Chris Banes' Android-PullToRefresh library (com.handmark.pulltorefresh: a ListView
// the user pulls down to reload), written for this project from its callers: a
// PullToRefreshAdapterViewBase around a ListView. Attributes from a layout reach the ListView too
// (divider, selector, ...), as in the real library.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context, null, Mode.PULL_FROM_START);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs, Mode.PULL_FROM_START);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, null, mode);
	}

	public PullToRefreshListView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, null, mode);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView view = new ListView(context, attrs);
		view.setId(android.R.id.list);
		return view;
	}
}
