// Stand-in for the Brightcove Player SDK (the play/pause/seek controls of a video view), written
// for this project from its callers: holds its view and a seek bar that takes markers.
package com.brightcove.player.mediacontroller;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;

public class BrightcoveMediaController {

    private final BrightcoveExoPlayerVideoView videoView;

    private final BrightcoveSeekBar seekBar;

    public BrightcoveMediaController(BrightcoveExoPlayerVideoView videoView) {
        this.videoView = videoView;
        this.seekBar = new BrightcoveSeekBar(videoView.getContext());
    }

    public BrightcoveSeekBar getBrightcoveSeekBar() {
        return seekBar;
    }
}
