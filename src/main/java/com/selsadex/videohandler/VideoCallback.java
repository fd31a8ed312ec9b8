/*
 * Delivers a single Brightcove Video on success, or an error text otherwise.
 */
package com.selsadex.videohandler;

import com.brightcove.player.model.Video;

/**
 * Result of {@link SPHVideoManager#getVideo}.
 */
public interface VideoCallback {

    void onSuccess(Video video);

    void onFail(String error);
}
