package com.selsadex.videohandler;

import com.brightcove.player.model.Video;

import java.util.List;

/**
 * Result of {@link SPHVideoManager#getVideoList}. The list may be cleared after the call returns,
 * so keep a copy.
 */
public interface VideoListCallback {

    void onSuccess(List<Video> videos);

    void onFail(String error);
}
