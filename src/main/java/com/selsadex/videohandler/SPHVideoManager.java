package com.selsadex.videohandler;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.PlaylistListener;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Playlist;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide entry point for the video player. It holds one Catalog and opens VideoActivity for
 * a video id, a URL or a playlist. Every public call first needs a successful initialize() and an
 * active network; otherwise it only logs and shows a toast.
 */
public class SPHVideoManager {

    private static final String TAG = SPHVideoManager.class.getSimpleName();

    /**
     * Created by the first getInstance call. The context passed then is kept and used for every
     * later toast and activity start; contexts passed on later calls are ignored.
     */
    private static SPHVideoManager mInstance = null;

    private Catalog mCatalog;

    private EventEmitter mEventEmitter;

    private boolean mIsInitialize = false;

    private Context mContext;

    /**
     * Ad tag URL that VideoActivity reads when it sets up IMA. An empty value adds no ad tag to
     * the requests.
     */
    private String mAdUrl = "";

    /**
     * SPH Video Manager private constructor
     *
     * @param context : Context
     */
    private SPHVideoManager(Context context) {
        mContext = context;
    }

    /**
     * This method return the instance of the SPHVideoManager
     *
     * @param context : Context
     * @return : SPHVideoManager
     */
    public static SPHVideoManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SPHVideoManager(context);
        }
        return mInstance;
    }

    /**
     * This method initializes the mCatalog object, must be called before the other API calls
     *
     * @param accountID : String
     * @param accountPolicyKey : String
     */
    public void initialize(String accountID, String accountPolicyKey) {
        // Both values are required. If either is null or empty the manager is marked
        // uninitialized, so a failed call also disables a catalog set up by an earlier successful
        // call.
        if (!TextUtils.isEmpty(accountID) && !TextUtils.isEmpty(accountPolicyKey)) {
            // The catalog gets the no-op emitter from getEventEmitter, because the manager has no
            // player of its own.
            mCatalog = new Catalog(
                    getEventEmitter(),
                    accountID,
                    accountPolicyKey
            );
            mIsInitialize = true;
        } else {
            mIsInitialize = false;
            showError("AccountId OR PublicKey cannot be null or Empty");
        }
    }

    /**
     * This method return the mCatalog of the video.
     *
     * @return Catalog
     */
    public Catalog getCatalog() {
        // Only logs. The result is null until initialize has succeeded at least once.
        if (!mIsInitialize) {
            Log.e(TAG, "Not initialized yet, Initialize before call API");
        }
        return mCatalog;
    }

    /**
     * This method starts the video activity.
     *
     * @param videoId : String
     */
    public void playVideo(final String videoId) {
        if (mIsInitialize) {
            if (isNetworkAvailable()) {
                Intent intent = new Intent(mContext, VideoActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets mContext start the activity even when it is not
                // itself an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(VideoActivity.INTENT_EXTRA_VIDEO_ID, videoId);
                // false makes VideoActivity look the id up as a single video rather than a
                // playlist.
                intent.putExtra(VideoActivity.INTENT_EXTRA_VIDEO_PLAY_ALL, false);
                mContext.startActivity(intent);
            } else {
                showError("No Internet Connection");
            }
        } else {
            // An empty message makes showError substitute the not-initialized text.
            showError("");
        }
    }

    /**
     * This method starts the video activity.
     *
     * @param videoUrl : String
     */
    public void playVideoWithURL(final String videoUrl) {
        if (mIsInitialize) {
            if (isNetworkAvailable()) {
            Intent intent = new Intent(mContext, VideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // No id extra is set, and VideoActivity uses the URL only when no id is present.
            // Play-all defaults to false there.
            intent.putExtra(VideoActivity.INTENT_EXTRA_VIDEO_URL, videoUrl);
            mContext.startActivity(intent);
            } else {
                showError("No Internet Connection");
            }
        } else {
            showError("");
        }
    }

    /**
     * This method starts the video activity with playlist to play all the videos.
     *
     * @param playListId : String
     */
    public void playAllVideos(final String playListId) {
        if (mIsInitialize) {
            if (isNetworkAvailable()) {
                Intent intent = new Intent(mContext, VideoActivity.class);
                // REORDER_TO_FRONT brings an existing VideoActivity in the task forward; NEW_TASK
                // lets mContext start it when it is not an Activity, as in playVideo.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The playlist id travels in the video-id extra; PLAY_ALL true tells VideoActivity
                // to treat it as a playlist.
                intent.putExtra(VideoActivity.INTENT_EXTRA_VIDEO_ID, playListId);
                intent.putExtra(VideoActivity.INTENT_EXTRA_VIDEO_PLAY_ALL, true);
                mContext.startActivity(intent);
            } else {
                showError("No Internet Connection");
            }
        } else {
            showError("");
        }
    }

    /**
     * This method returns with the list of videos of the playlist.
     *
     * @param playListId : String
     * @param videoListCallback: VideoListCallback
     */
    public void getVideoList(final String playListId, final VideoListCallback videoListCallback) {
        if (mIsInitialize) {
            if (isNetworkAvailable()) {
                // The result arrives later through the listener. A null callback is allowed and
                // skipped.
                getCatalog().findPlaylistByID(playListId, new PlaylistListener() {
                    @Override
                    public void onPlaylist(Playlist playlist) {
                        Log.d(TAG, "Get video list: " + playlist.getVideos().size());
                        if (videoListCallback != null) {
                            videoListCallback.onSuccess(playlist.getVideos());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e(TAG, "Could not load video list: " + error);
                        if (videoListCallback != null) {
                            videoListCallback.onFail(error);
                        }
                    }
                });
            } else {
                showError("No Internet Connection");
            }
        } else {
            showError("");
        }
    }

    /**
     * This method loads every video of the given videoIds and returns the loaded ones as a list.
     *
     * @param videoListIds : List<String>
     * @param videoListCallback : VideoListCallback
     */
    public synchronized void getVideoList(final List<String> videoListIds,
                                          final VideoListCallback videoListCallback) {
        if (mIsInitialize) {
            if (isNetworkAvailable()) {
                if (videoListIds != null) {
                    // Each call counts its own lookups down from the list size into its own list.
                    // An empty list starts no lookups and so never calls back. The callback must
                    // be non-null, since it is called without a check.
                    final List<Video> videos = new ArrayList<>();
                    final int[] videoCount = {videoListIds.size()};
                    for (String videoId : videoListIds) {
                        getVideo(videoId, new VideoCallback() {
                            @Override
                            public void onSuccess(Video video) {
                                videos.add(video);
                                videoCount[0]--;
                                if (videoCount[0] <= 0) {
                                    videoListCallback.onSuccess(videos);
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                Log.e(TAG, "Could not load video : " + error);
                                // A failure still counts down, so the callback always gets
                                // onSuccess with whatever loaded, in arrival order. For example,
                                // ids [a, b, c] with b failing give 3→2→1→0 and onSuccess receives
                                // [a, c].
                                videoCount[0]--;
                                if (videoCount[0] <= 0) {
                                    videoListCallback.onSuccess(videos);
                                }
                            }
                        });
                    }
                } else {
                    // A null list only logs; there is no callback and no toast.
                    Log.e(TAG, "Could not load video videoListIds: " + videoListIds);
                }
            } else {
                showError("No Internet Connection");
            }
        } else {
            showError("");
        }
    }

    /**
     * This method loads the video with the given id.
     *
     * @param videoId : String
     * @param videoCallback : VideoCallback
     */
    public synchronized void getVideo(final String videoId, final VideoCallback videoCallback) {
        if (mIsInitialize) {
            if (isNetworkAvailable()) {
                getCatalog().findVideoByID(videoId, new VideoListener() {
                    @Override
                    public void onVideo(Video video) {
                        Log.d(TAG, "Get video : " + video.getId());
                        if (videoCallback != null) {
                            videoCallback.onSuccess(video);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Log.e(TAG, "Could not load video : " + error);
                        if (videoCallback != null) {
                            videoCallback.onFail(error);
                        }
                    }
                });
            } else {
                showError("No Internet Connection");
            }
        } else {
            showError("");
        }
    }

    /**
     * This method logs the error and shows it in a toast
     *
     * @param error : String
     */
    private void showError(String error) {
        // A null or empty message falls back to the not-initialized text, which the public methods
        // rely on by passing "".
        if (TextUtils.isEmpty(error)) {
            error = "Not initialized yet, Initialize before calling API";
        }
        Log.e(TAG, error);
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * This method checks whether the network is available or not.
     *
     * @return : Boolean
     */
    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return (ni != null && ni.isConnectedOrConnecting());
    }

    /**
     * This method returns the internal object of the EventEmitter
     *
     * @return : EventEmitter
     */
    private EventEmitter getEventEmitter() {
        if (mEventEmitter == null) {
            // Catalog needs an EventEmitter, but no player exists here. This one drops every event
            // and returns 0 as the listener token, so nothing registered on it ever fires. It is
            // created once and reused by every initialize call.
            mEventEmitter = new EventEmitter() {
                @Override
                public void request(String type, EventListener listener) {
                }

                @Override
                public void respond(Event event) {
                }

                @Override
                public int once(String type, EventListener listener) {
                    return 0;
                }

                @Override
                public int on(String type, EventListener listener) {
                    return 0;
                }

                @Override
                public void off(String type, int token) {
                }

                @Override
                public void off() {
                }

                @Override
                public void emit(String type) {
                }

                @Override
                public void respond(Map<String, Object> properties) {
                }

                @Override
                public void emit(String type, Map<String, Object> properties) {
                }

                @Override
                public void request(String type, Map<String, Object> properties, EventListener listener) {
                }

                @Override
                public void disable() {
                }

                @Override
                public void enable() {
                }
            };
        }
        return mEventEmitter;
    }

    public String getAdUrl() {
        return mAdUrl;
    }

    public void setAdUrl(String adUrl) {
        mAdUrl = adUrl;
    }
}
