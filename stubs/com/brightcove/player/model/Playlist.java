// Stand-in for the Brightcove Player SDK (a catalog playlist), written for this project from its
// callers: its videos in order.
package com.brightcove.player.model;

import java.util.List;

public class Playlist {

    private final List<Video> videos;

    public Playlist(List<Video> videos) {
        this.videos = videos;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
