// Stand-in for Martin Appl's FeatureCoverFlow (MAComponents: a horizontal carousel of an adapter's
// covers, the middle one in front), written for this project from its callers: the devsmart
// HorizontalListView stand-in lays the covers out in a row, each getCoverWidth() wide when a cover
// width is set, and draws each cover smaller the further it is from the middle.
package com.martinappl.components.ui.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.devsmart.android.ui.HorizontalListView;

public class FeatureCoverFlow extends HorizontalListView {

	private int mCoverWidth;

	// cacheSize sizes the real library's cache of cover reflections; no reflections are drawn here.
	public FeatureCoverFlow(Context context, AttributeSet attrs, int defStyle, int cacheSize) {
		super(context, attrs, defStyle);
	}

	public FeatureCoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FeatureCoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FeatureCoverFlow(Context context) {
		super(context, null);
	}

	public FeatureCoverFlow(Context context, int cacheSize) {
		super(context, null);
	}

	public int getCoverWidth() {
		return mCoverWidth;
	}

	public void setCoverWidth(int coverWidth) {
		mCoverWidth = coverWidth;
		requestLayout();
	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		if (mCoverWidth <= 0) {
			super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
			return;
		}
		child.measure(MeasureSpec.makeMeasureSpec(mCoverWidth, MeasureSpec.EXACTLY),
				getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop() + getPaddingBottom(),
						child.getLayoutParams().height));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int middle = getWidth() / 2;
		for (int i = 0; i < getChildCount(); i++) {
			View cover = getChildAt(i);
			float distance = Math.abs((cover.getLeft() + cover.getRight()) / 2 - middle) / (float) getWidth();
			float scale = 1f - 0.4f * Math.min(1f, distance);
			cover.setScaleX(scale);
			cover.setScaleY(scale);
		}
	}
}
