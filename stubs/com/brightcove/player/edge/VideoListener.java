// Stand-in for the Brightcove Player SDK (answer of a Catalog video lookup), written for this
// project from its callers: the video, or an error message.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

public abstract class VideoListener {

    public abstract void onVideo(Video video);

    public abstract void onError(String error);
}
