/*
 * Pull-to-refresh list view that tracks, from the press point, whether each drag went horizontal
 * or vertical, then hands the event to the parent's onTouchEvent. Either direction rewrites a move
 * event as ACTION_MOVE, so the sorting affects logging more than what the parent receives. A
 * left/right flag is only stored and returned for other code to read.
 */
package com.selsadex.bhandroid.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CustomListView extends PullToRefreshListView {

    private enum ScrollDirection { Horizontal, Vertical };
    private ScrollDirection scrollDirection;

    /**
     * Set from the system touch slop only in the mode-and-animation constructor; the other
     * constructors leave it at 0.
     */
    private int touchSlop = 0;
    private float downX = 0.0f;
    private float downY = 0.0f;

    private boolean switingLeftRight = false;



    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, Mode mode) {
        super(context, mode);
    }

    public CustomListView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // getScaledTouchSlop gives the distance in pixels for this screen density that a finger
        // must move before it counts as a drag.
        touchSlop = configuration.getScaledTouchSlop();
    }

    public boolean isSwitingLeftRight() {
        return switingLeftRight;
    }

    public void setSwitingLeftRight(boolean switingLeftRight) {
        this.switingLeftRight = switingLeftRight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Forgetting the last direction here means each press starts a new gesture,
                // measured from this point.
                scrollDirection = null;
                downX = event.getX();
                downY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (scrollDirection == null) {
                    // The direction is fixed once, on the first move past the slop, testing x
                    // before y. Example with a slop of 16: down at (50,50), move to (55,80): dx 5
                    // is not above 16, dy 30 is, so the drag is vertical.
                    if (Math.abs(downX - event.getX()) > touchSlop) {
                        scrollDirection = ScrollDirection.Horizontal;
                    } else if (Math.abs(downY - event.getY()) > touchSlop) {
                        scrollDirection = ScrollDirection.Vertical;
                    }
                }
                if (scrollDirection == ScrollDirection.Horizontal) {
                    event.setAction(MotionEvent.ACTION_MOVE);
                }
                if (scrollDirection == ScrollDirection.Vertical) {
                    event.setAction(MotionEvent.ACTION_MOVE);
                }
                Log.d("ANURUP", event.getActionMasked() + " Scroll : " + scrollDirection);
                break;
            }
        }
        // Every event reaches the parent, so pull-to-refresh and list scrolling still work
        // whatever direction was chosen.
        return super.onTouchEvent(event);
    }
}
