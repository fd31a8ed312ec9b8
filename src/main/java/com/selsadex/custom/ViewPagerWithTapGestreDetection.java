/*
 * A ViewPager that feeds every touch event to a gesture detector before normal dispatch. Single
 * taps the detector confirms are reported to a static ImageOnTapCallback shared by all instances.
 * Its intercept step records the down x and tracks multi-pointer state. It then lets the pager
 * take over swipes only while SPHPDFLayoutView.swipeable is true; otherwise the children keep all
 * touches. Because the callback is static, each new instance clears it and the last setter wins.
 */
package com.selsadex.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.selsadex.pdf.ImageOnTapCallback;
import com.selsadex.pdf.SPHCustomizedRadaeePDFReader;
import com.selsadex.pdf.SPHPDFLayoutView;

public class ViewPagerWithTapGestreDetection extends ViewPager {

	private GestureDetector tapGestureDetector; //TAP Gesture 

	// For Swiping Detection
	private float x1;

	private float x2;
	static int MIN_DISTANCE = 150;
	/**
	 * Time of the last tap in milliseconds, with -1 meaning no tap is pending.
	 */
	private long lastTouchTime = -1;

	// TAP Gesture Listener
	private GestureDetector.OnGestureListener mGestureListener;


	/**
	 * Static, so it is shared by all instances; each constructor resets it to null.
	 */
	public static ImageOnTapCallback imageOnTapCallback = null;

	private boolean pointerUp = false;
	private boolean pointerDown = false;
	private SPHCustomizedRadaeePDFReader	pdf_reader = null;
	public ViewPagerWithTapGestreDetection(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Any exception while building the detector is only printed.
		try {
			imageOnTapCallback = null;

			mGestureListener = new GestureListener();

			// Add Gesture Listener
			tapGestureDetector = new GestureDetector(getContext(),
					mGestureListener, null, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ViewPagerWithTapGestreDetection(Context context) {
		super(context);

		try {
			imageOnTapCallback = null;

			mGestureListener = new GestureListener();

			// Add Gesture Listener
			tapGestureDetector = new GestureDetector(getContext(),
					mGestureListener, null, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector sees every event, including those a child page later consumes, so taps on
		// pages are still recognised; its return value is ignored.
		tapGestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

			int action = event.getAction();

			switch (action) {
				// CANCEL falls through to the DOWN handling and also records x1.
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_DOWN:
					Log.d("JORDAN ", "ACTION_DOWN");
					x1 = event.getX();          //get the x position when pressing down
					// A down that comes within the double-tap timeout of the last tap clears
					// lastTouchTime.
					if (System.currentTimeMillis() - lastTouchTime < ViewConfiguration.getDoubleTapTimeout()) {
						//There was a double tap in progress, so set the
						//last tap time to -1 as we're done.
						lastTouchTime = -1;
					} else {
						Log.d("JORDAN", "ACTION_DOWN");
					}
					break;
				case MotionEvent.ACTION_MOVE:
					Log.d("JORDAN ", "ACTION_MOVE");
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					pointerDown = true;
					Log.d("JORDAN ", "onInterceptTouchEvent ACTION_POINTER_DOWN");
					break;
				case MotionEvent.ACTION_POINTER_UP:
					pointerUp = true;
					Log.d("JORDAN", "onInterceptTouchEvent ACTION_POINTER_UP");
					break;
				case MotionEvent.ACTION_UP:
					Log.d("JORDAN ", "ACTION_UP");
					// Both flags stay set only when a second pointer went down and one went up
					// during the gesture; any other gesture end resets both.
					if (pointerDown && pointerUp) {
					} else {
						pointerUp = false;
						pointerDown = false;
					}
					break;

				default:
					break;
			}

		// The pager gets a chance to claim a horizontal drag only while the static swipeable flag
		// is set; an exception from the base class counts as no intercept.
		if (SPHPDFLayoutView.swipeable) {
			try {
				return super.onInterceptTouchEvent(event);
			} catch (Exception e) {
				return false;
			}
		}
		// Returning false leaves every event with the child views.
		return false;
	}

	//==========================================================================
	// GestureListener
	//==========================================================================
	public class GestureListener extends
			GestureDetector.SimpleOnGestureListener {

		/**
		 * These flags change only through their setters, never in the gesture callbacks.
		 */
		private boolean onScroll = false;
		private boolean onFling = false;

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			Log.d("JORDAN", "onSingleTapConfirmed");
			// The detector calls this only after ruling out a double tap, so the callback fires
			// with a short delay.
			if(imageOnTapCallback != null) {
				imageOnTapCallback.tapDetected();
				Log.d("JORDAN", "imageOnTapCallback");
			}
			return super.onSingleTapConfirmed(event);
		}


		@Override
		public boolean onDoubleTap(MotionEvent event) {
			Log.d("JORDAN","onDoubleTap");
			return super.onDoubleTap(event);
		}

		@Override
		public void onLongPress(MotionEvent event) {
			Log.d("JORDAN","onLongPress");
		}

		@Override
		public boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
			Log.d("JORDAN","onScroll ");
			Log.d("JORDAN","after onScroll ");
			return super.onScroll(firstEvent, secondEvent, distanceX, distanceY);
		}

		@Override
		public boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {
			Log.d("JORDAN ","onFling ");
			return super.onFling(firstEvent, secondEvent, velocityX, velocityY);
		}


		public boolean isOnScroll() {
			return onScroll;
		}

		public void setOnScroll(boolean onScroll) {
			this.onScroll = onScroll;
		}

		public boolean isOnFling() {
			return onFling;
		}

		public void setOnFling(boolean onFling) {
			this.onFling = onFling;
		}



	}

	//==========================================================================
	public ImageOnTapCallback getImageOnTapCallback() {
		return imageOnTapCallback;
	}

	public void setImageOnTapCallback(ImageOnTapCallback imageOnTapCallback) {
		// Writes the static field, so the new callback replaces the one for every instance.
		ViewPagerWithTapGestreDetection.imageOnTapCallback = imageOnTapCallback;
	}

	//==========================================================================

}
