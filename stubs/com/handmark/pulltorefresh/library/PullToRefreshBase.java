// Stand-in for Chris Banes' Android-PullToRefresh library (com.handmark.pulltorefresh: a layout
// that wraps a scrolling view and reloads it when the user pulls it down), written for this project
// from its callers: a vertical LinearLayout with a "last updated" label above the wrapped view.
// Dragging down past a threshold while the wrapped view is at its top shows
// the label and calls the OnRefreshListener; onRefreshComplete() hides the label again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode { DISABLED, PULL_FROM_START }

	/** The real library's indicator animations; this stand-in draws no indicator. */
	public enum AnimationStyle { ROTATE, FLIP }

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/** Sets the text of the label shown while pulling and refreshing. */
	public class LoadingLayoutProxy {
		public void setLastUpdatedLabel(CharSequence label) {
			mLabel.setText(label);
		}
	}

	private final T mRefreshableView;
	private final TextView mLabel;
	private final LoadingLayoutProxy mProxy = new LoadingLayoutProxy();
	private final int mTouchSlop;
	private final int mPullDistance;
	private final Mode mMode;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mRefreshing;
	private boolean mBeingPulled;
	private float mDownX;
	private float mDownY;

	PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mMode = mode;
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mPullDistance = Math.round(64 * getResources().getDisplayMetrics().density);
		mLabel = new TextView(context);
		mLabel.setGravity(Gravity.CENTER);
		mLabel.setVisibility(GONE);
		addView(mLabel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the wrapped view shows its top, so that a downward drag is a pull. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final LoadingLayoutProxy getLoadingLayoutProxy() {
		return mProxy;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	/** Enters the refreshing state and calls the OnRefreshListener, as a completed pull does. */
	private void setRefreshing() {
		mRefreshing = true;
		mLabel.setVisibility(VISIBLE);
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}

	public final void onRefreshComplete() {
		mRefreshing = false;
		mLabel.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Once a pull starts the wrapped view gets a cancel and the rest comes to onTouchEvent.
		return trackPull(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		trackPull(event);
		int action = event.getActionMasked();
		if (mBeingPulled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			mBeingPulled = false;
			if (action == MotionEvent.ACTION_UP && event.getY() - mDownY >= mPullDistance) {
				setRefreshing();
			} else if (!mRefreshing) {
				mLabel.setVisibility(GONE);
			}
		}
		return mMode != Mode.DISABLED;
	}

	/** Records the down point; a later mostly-downward move past the slop at the top starts a pull. */
	private boolean trackPull(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownX = event.getX();
			mDownY = event.getY();
			mBeingPulled = false;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mBeingPulled
				&& mMode != Mode.DISABLED && !mRefreshing && isReadyForPull()) {
			float dy = event.getY() - mDownY;
			if (dy > mTouchSlop && dy > Math.abs(event.getX() - mDownX)) {
				mBeingPulled = true;
				mLabel.setVisibility(VISIBLE);
			}
		}
		return mBeingPulled;
	}
}
