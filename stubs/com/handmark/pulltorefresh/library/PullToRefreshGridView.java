// Stand-in for Chris Banes' Android-PullToRefresh library (com.handmark.pulltorefresh: a GridView
// the user pulls down to reload), written for this project from its callers: a
// PullToRefreshAdapterViewBase around a GridView. Attributes from a layout reach the GridView too
// (numColumns, spacing, ...), as in the real library.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context, null, Mode.PULL_FROM_START);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs, Mode.PULL_FROM_START);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView view = new GridView(context, attrs);
		view.setId(android.R.id.list);
		return view;
	}
}
