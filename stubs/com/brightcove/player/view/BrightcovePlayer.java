// Stand-in for the Brightcove Player SDK (an Activity base class that owns a video view), written
// for this project from its callers: subclasses set brightcoveVideoView in onCreate; when the
// activity is destroyed the view's listeners are dropped and its queue is cleared.
package com.brightcove.player.view;

import android.app.Activity;

public class BrightcovePlayer extends Activity {

    protected BrightcoveExoPlayerVideoView brightcoveVideoView;

    @Override
    protected void onDestroy() {
        brightcoveVideoView.getEventEmitter().off();
        brightcoveVideoView.clear();
        super.onDestroy();
    }
}
