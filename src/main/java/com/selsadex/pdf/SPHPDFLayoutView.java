package com.selsadex.pdf;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * One page of the reader. The Radaee renderer is a stand-in here, so the page shows its downloaded
 * preview or thumbnail image. While swipeable is false (a page being zoomed) the pager keeps its
 * swipes for the page.
 */
public class SPHPDFLayoutView extends ImageView {

	public static boolean swipeable = true;

	private float touchX;
	private float touchY;

	public SPHPDFLayoutView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX();
			touchY = event.getY();
		}
		return super.onTouchEvent(event);
	}

	/** Where the last touch fell on the shown image, in a page of the given size. */
	public PointF touchedPagePoint(int pageWidth, int pageHeight) {
		float[] point = {touchX, touchY};
		Matrix toImage = new Matrix();
		getImageMatrix().invert(toImage);
		toImage.mapPoints(point);
		return new PointF(point[0] * pageWidth / getDrawable().getIntrinsicWidth(),
				point[1] * pageHeight / getDrawable().getIntrinsicHeight());
	}
}
