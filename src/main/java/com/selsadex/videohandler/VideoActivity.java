/*
 * Plays Brightcove content named by intent extras that SPHVideoManager sets: one catalog video by
 * id, every video of a catalog playlist, or a single direct URL. onCreate wires the view, media
 * controller, IMA ad handling and a completion counter to the view's event emitter; the first
 * onResume then fetches and queues the content. Each time the player sets a source, ad cue points
 * are emitted unless the video's economics is FREE, and ad requests are built from the manager's
 * ad URL. Playback is stopped and cleared on back press and on destroy.
 */
package com.selsadex.videohandler;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brightcove.ima.GoogleIMAComponent;
import com.brightcove.player.edge.PlaylistListener;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Playlist;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.brightcove.player.view.BrightcovePlayer;
import com.comscore.analytics.comScore;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoActivity extends BrightcovePlayer {

    private static final String TAG = VideoActivity.class.getSimpleName();

    /**
     * These three keys are the contract with SPHVideoManager's play methods, which put the id or
     * URL and the play-all flag.
     */
    static final String INTENT_EXTRA_VIDEO_ID = "videoId";

    static final String INTENT_EXTRA_VIDEO_URL = "videoURL";

    static final String INTENT_EXTRA_VIDEO_PLAY_ALL = "play_all";

    private EventEmitter mEventEmitter;

    private BrightcoveMediaController mediaController;

    private GoogleIMAComponent googleIMAComponent;

    /**
     * Holds at most one tag: the manager's ad URL, added in setupGoogleIMA when it is not empty.
     */
    private List<String> mGoogleAds = new ArrayList<>();

    boolean mShouldPlayAll = false;

    private ProgressBar mProgressBar;

    /**
     * Videos still to finish; set when content loads and decremented on each COMPLETED event.
     */
    private int mVideoCount;

    private String mVideoId;

    private String mVideoUrl;

    /** Set by the first resume, which loads the content; later resumes keep the queued videos. */
    private boolean mLoadStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.video_layout);
        brightcoveVideoView = (BrightcoveExoPlayerVideoView) findViewById(R.id.brightcove_video_view);
        mediaController = new BrightcoveMediaController(brightcoveVideoView);
        brightcoveVideoView.setMediaController(mediaController);
        super.onCreate(savedInstanceState);

        // The emitter comes from the view, so the listeners registered here and in setupGoogleIMA
        // hear the player's own events; it must be set before setupGoogleIMA runs.
        mEventEmitter = brightcoveVideoView.getEventEmitter();

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        Intent intent = getIntent();
        if (intent != null) {
            // Setup the Google IMA plugin

            setupGoogleIMA();

            // With play-all set, the id extra holds a playlist id rather than a video id.
            mVideoId = intent.getStringExtra(INTENT_EXTRA_VIDEO_ID);
            mVideoUrl = intent.getStringExtra(INTENT_EXTRA_VIDEO_URL);
            mShouldPlayAll = intent.getBooleanExtra(INTENT_EXTRA_VIDEO_PLAY_ALL, false);
            mEventEmitter.on(EventType.COMPLETED, new EventListener() {
                @Override
                public void processEvent(Event event) {
                    // Finishes at the completion that starts with one video left. For a
                    // three-video playlist the count goes 3 to 2 to 1, and the third COMPLETED
                    // finishes. The URL path never sets the count, so it stays 0 and the first
                    // completion finishes.
                    if (mVideoCount <= 1) {
                        finish();
                    }
                    mVideoCount--;
                }
            });
            comScore.onUxActive();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Later resumes only call super, so returning to the activity does not re-fetch and
        // re-queue the same content.
        if (mLoadStarted) {
            super.onResume();
            return;
        }
        mLoadStarted = true;
        if (!TextUtils.isEmpty(mVideoId)) {
            if (mShouldPlayAll) {
                // The lookup is asynchronous; the view stays hidden behind the progress bar until
                // a callback shows it or an error finishes the activity.
                SPHVideoManager.getInstance(this).getCatalog().findPlaylistByID(mVideoId, new PlaylistListener() {
                    @Override
                    public void onPlaylist(Playlist playlist) {
                        // The counter takes the full playlist size because every video is queued
                        // and played in order.
                        mVideoCount = playlist.getVideos().size();
                        brightcoveVideoView.addAll(playlist.getVideos());
                        brightcoveVideoView.setVisibility(View.VISIBLE);
                        brightcoveVideoView.start();
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        Log.e(TAG, "Could not load video list: " + error);
                        Toast.makeText(VideoActivity.this, error, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            } else {
                SPHVideoManager.getInstance(this).getCatalog().findVideoByID(mVideoId, new VideoListener() {
                    @Override
                    public void onVideo(Video video) {
                        // A single catalog video needs one completion before the activity
                        // finishes.
                        mVideoCount = 1;
                        brightcoveVideoView.add(video);
                        brightcoveVideoView.setVisibility(View.VISIBLE);
                        brightcoveVideoView.start();
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        Log.e(TAG, "Could not load video: " + error);
                        Toast.makeText(VideoActivity.this, error, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        } else {
            // The URL path is used only when no id was given; a URL that URLUtil rejects shows a
            // toast and finishes.
            if(!TextUtils.isEmpty(mVideoUrl)) {
               if(URLUtil.isValidUrl(mVideoUrl)) {
                   // The URL is queued directly, without a catalog lookup.
                   Video video = Video.createVideo(mVideoUrl);
                   brightcoveVideoView.add(video);
                   brightcoveVideoView.setVisibility(View.VISIBLE);
                   brightcoveVideoView.start();
                   mProgressBar.setVisibility(View.GONE);
               } else {
                    Log.e(TAG, "Could not load video: " + mVideoUrl);
                    Toast.makeText(VideoActivity.this, "Invalid URL : " + mVideoUrl, Toast.LENGTH_SHORT).show();
                    finish();
               }
            } else {
                Log.e(TAG, "Could not load video invalid ID OR invalid URL : " + mVideoId + " " + mVideoUrl);
                Toast.makeText(VideoActivity.this, "Could not load video invalid ID OR invalid URL", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        // Reached on every first-resume path, including the ones that have already called finish.
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped before the base class handles back.
        cleanup();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        cleanup();

        comScore.onUxInactive();

        super.onDestroy();
    }

    private void cleanup() {
        // Stop and clear run only while playing, so a paused or not yet started view keeps its
        // queue.
        if (brightcoveVideoView.isPlaying()) {
            brightcoveVideoView.stopPlayback();
            brightcoveVideoView.clear();
        }
    }

    /**
     * Emits a pre-roll cue and a post-roll cue for every source. Non-HLS sources also get a
     * mid-roll cue at 10000 ms, marked on the seek bar; HLS sources get only the before and after
     * cues. Each cue carries an empty properties map.
     */
    private void setupCuePoints(Source source) {
        Map<String, Object> properties = new HashMap<>();
        // The same details map is reused for every cue point
        Map<String, Object> details = new HashMap<>();
        // The details map is reused, so each put replaces the previous cue before its emit.
        details.put("cue_point", new CuePoint(CuePoint.PositionType.BEFORE, "ad", properties));
        mEventEmitter.emit(EventType.SET_CUE_POINT, details);
        if (!source.getDeliveryType().equals(DeliveryType.HLS)) {
            details.put("cue_point", new CuePoint(10000, "ad", properties));
            mEventEmitter.emit(EventType.SET_CUE_POINT, details);
            mediaController.getBrightcoveSeekBar().addMarker(10000);
        }
        details.put("cue_point", new CuePoint(CuePoint.PositionType.AFTER, "ad", properties));
        mEventEmitter.emit(EventType.SET_CUE_POINT, details);
    }

    /**
     * This method sets up the Google IMA plugin for Ads.
     */
    private void setupGoogleIMA() {

        // The ad URL is read once, here, so a later setAdUrl does not change an activity that is
        // already running.
        final String adUrl = SPHVideoManager.getInstance(VideoActivity.this).getAdUrl();
        if(!TextUtils.isEmpty(adUrl)) {
            mGoogleAds.add(adUrl);
        }

        //Setup the cue points to trigger before, during and after times throughout the video, unless the video is free
        mEventEmitter.on(EventType.DID_SET_SOURCE, new EventListener() {
            @Override
            public void processEvent(Event event) {
                // A missing economics property becomes the string "null" through String.valueOf,
                // so such videos still get ad cue points.
                Video video = (Video) event.properties.get(Event.VIDEO);
                // Ads are skipped only when the economics property reads FREE, in any letter case.
                if (!"FREE".equals(String.valueOf(video.getProperties().get(Video.Fields.ECONOMICS)).toUpperCase()))
                    setupCuePoints((Source) event.properties.get(Event.SOURCE));
            }
        });

        // The factory is captured by the adsRequestForVideo handler below.
        final ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();

        // The four ad event listeners below only log the event type.
        mEventEmitter.on("didFailToPlayAd", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.v(TAG, event.getType());
            }
        });

        mEventEmitter.on("adStarted", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.v(TAG, event.getType());
            }
        });

        mEventEmitter.on("adCompleted", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.v(TAG, event.getType());
            }
        });

        mEventEmitter.on("adError", new EventListener() {
            @Override
            public void processEvent(Event event) {
                Log.e(TAG, event.getType());
            }
        });

        // Setup the handler to receive request events to request ads for video content
        mEventEmitter.on("adsRequestForVideo",
                new EventListener() {
                    @Override
                    public void processEvent(Event event) {
                        // Create an AdDisplayContainer.  Here we use the same video player for playing the content and
                        // displaying the IMA SDK ads.
                        AdDisplayContainer container = sdkFactory.createAdDisplayContainer();
                        // googleIMAComponent is assigned at the end of setupGoogleIMA, after this
                        // listener is registered; the handler runs only when the player asks for
                        // ads, by which time the component exists.
                        container.setPlayer(googleIMAComponent.getVideoAdPlayer());
                        container.setAdContainer(brightcoveVideoView);

                        // Create an ad request for each configured ad tag URL.
                        List<AdsRequest> adRequests = new ArrayList<>(mGoogleAds.size());
                        // With no ad URL configured, the list stays empty and an empty request
                        // list is sent back.
                        for (String adTagUrl: mGoogleAds) {
                            AdsRequest request = sdkFactory.createAdsRequest();
                            request.setAdTagUrl(adTagUrl);
                            request.setAdDisplayContainer(container);
                            adRequests.add(request);
                        }
                        // The requests go back in the event under "adsRequests" through respond.
                        event.properties.put("adsRequests", adRequests);

                        // Respond to the event with the new ad requests.
                        mEventEmitter.respond(event);
                    }
                });
        // The component is created last, so the emitter listeners above are already registered
        // when it is built.
        googleIMAComponent = new GoogleIMAComponent(brightcoveVideoView, mEventEmitter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the base class; nothing here reloads content on a configuration
        // change.
        super.onConfigurationChanged(newConfig);
    }
}
