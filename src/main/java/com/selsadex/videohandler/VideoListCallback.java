/*
 * Delivers a list of Brightcove Videos on success, or an error text otherwise.
 */
package com.selsadex.videohandler;

import com.brightcove.player.model.Video;

import java.util.List;

/**
 * Result of {@link SPHVideoManager#getVideoList}.
 */
public interface VideoListCallback {

    void onSuccess(List<Video> videos);

    void onFail(String error);
}
