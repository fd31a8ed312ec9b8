/*
 * Coverflow widget that sorts each touch gesture as horizontal or vertical from how far the finger
 * has moved since it went down. Horizontal gestures go on to the coverflow as moves; for a
 * vertical one it calls setScrollContainer(false) on the list view set through setCutomlistView
 * and turns the event into a cancel. Every event is still passed to the parent's onTouchEvent
 * afterwards.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.martinappl.components.ui.containers.FeatureCoverFlow;
import com.selsadex.bhandroid.adapter.CarousalAdapter;

public class CoverFlowFragment extends FeatureCoverFlow {

	private CarousalAdapter adapter;
	private boolean mReflectionMode;
	private boolean shoudRepeat;
	float startX;
	float startY;

	private CustomListView cutomlistView;
	private enum ScrollDirection { Horizontal, Vertical };
	private ScrollDirection scrollDirection;

	/**
	 * Never reassigned here, so it stays 0 and any movement at all on an axis picks a direction.
	 */
	private int touchSlop = 0;
	private float downX = 0.0f;
	private float downY = 0.0f;


	public CoverFlowFragment(Context context, AttributeSet attrs, int defStyle,
							 int mnResourceId) {
		super(context, attrs, defStyle, mnResourceId);
	}

	public CoverFlowFragment(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CoverFlowFragment(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CoverFlowFragment(Context context) {
		super(context);
	}

	public CoverFlowFragment(Context context, int mnResourceId) {
		super(context, mnResourceId);
	}

	@Override
	public int getCoverWidth() {
		return super.getCoverWidth();
	}

	@Override
	public void setCoverWidth(int coverWidth) {
		super.setCoverWidth(coverWidth);
	}

	public CustomListView getCutomlistView() {
		return cutomlistView;
	}

	public void setCutomlistView(CustomListView cutomlistView) {
		this.cutomlistView = cutomlistView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				// Clearing the direction on each new press lets every gesture be sorted afresh;
				// the press point is the origin for the move checks.
				scrollDirection = null;
				downX = event.getX();
				downY = event.getY();
				break;
			}
			case MotionEvent.ACTION_MOVE: {

				// Only the first move that passes the slop fixes the direction, and x is tested
				// before y. Example: down at (100,100), first move to (101,140): dx is 1, which is
				// more than 0, so the gesture is horizontal even though it went mostly down.
				if (scrollDirection == null) {
					if (Math.abs(downX - event.getX()) > touchSlop) {
						scrollDirection = ScrollDirection.Horizontal;
					} else if (Math.abs(downY - event.getY()) > touchSlop) {
						scrollDirection = ScrollDirection.Vertical;
					}
				}

				if (scrollDirection == ScrollDirection.Horizontal) {
					Log.d("ANURUP","HorizontalMove");
					event.setAction(MotionEvent.ACTION_MOVE);
				}

				if (scrollDirection == ScrollDirection.Vertical) {
					Log.d("ANURUP","VerticalCancel");
					// The list view must have been set with setCutomlistView before a vertical
					// drag arrives, since it is used here without a check.
					getCutomlistView().setScrollContainer(false);
					// The parent then handles the vertical drag as a cancel rather than a move.
					event.setAction(MotionEvent.ACTION_CANCEL);

				}
				Log.d("ANURUP", event.getActionMasked() + " Scroll : " + scrollDirection);
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
