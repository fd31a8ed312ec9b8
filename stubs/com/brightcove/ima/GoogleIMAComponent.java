// Stand-in for the Brightcove IMA plugin (plays Google IMA ads at a video view's cue points),
// written for this project from its callers: holds the view and emitter it is given and an ad
// player that plays nothing; no ads are requested or shown.
package com.brightcove.ima;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public class GoogleIMAComponent {

    private final BrightcoveExoPlayerVideoView videoView;

    private final EventEmitter eventEmitter;

    private final VideoAdPlayer videoAdPlayer = new VideoAdPlayer() {
    };

    public GoogleIMAComponent(BrightcoveExoPlayerVideoView videoView, EventEmitter eventEmitter) {
        this.videoView = videoView;
        this.eventEmitter = eventEmitter;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }
}
