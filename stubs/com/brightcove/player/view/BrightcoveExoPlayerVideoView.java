// Stand-in for the Brightcove Player SDK (the ExoPlayer-backed video view, placed in layouts),
// written for this project from its callers: a plain FrameLayout that keeps a queue of videos and
// a playing flag and sends the player events through its own working EventEmitter; it shows no
// picture.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing is played: add sends DID_SET_SOURCE at once through the nested emitter for each queued
 * video that has a source, start only sets the playing flag, and stopPlayback sends COMPLETED, all
 * on the calling thread before the call returns.
 */
public class BrightcoveExoPlayerVideoView extends FrameLayout {

    private final Emitter eventEmitter = new Emitter();

    private final List<Video> videos = new ArrayList<>();

    private BrightcoveMediaController mediaController;

    private boolean playing;

    public BrightcoveExoPlayerVideoView(Context context) {
        super(context);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        // The controller is only stored; unlike the SDK's view, no controls are attached or shown.
        this.mediaController = mediaController;
    }

    /** Queues the video; DID_SET_SOURCE carries it and its source when it has one. */
    public void add(Video video) {
        videos.add(video);
        if (video.getSource() != null) {
            Map<String, Object> properties = new HashMap<>();
            properties.put(Event.VIDEO, video);
            properties.put(Event.SOURCE, video.getSource());
            eventEmitter.emit(EventType.DID_SET_SOURCE, properties);
        }
    }

    public void addAll(List<Video> videos) {
        for (Video video : videos) {
            add(video);
        }
    }

    public void start() {
        // This only sets the flag, true when the queue is non-empty, and sends no event, whereas
        // the SDK's view begins playing the current video.
        playing = !videos.isEmpty();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Ends playback of the current video, which the listeners learn as COMPLETED. */
    public void stopPlayback() {
        playing = false;
        eventEmitter.emit(EventType.COMPLETED);
    }

    public void clear() {
        videos.clear();
        playing = false;
    }

    /** Calls the listeners of a type in the order they registered, on the calling thread. */
    private static class Emitter implements EventEmitter {

        private static final String REQUEST_TOKEN = "requestToken";

        private final Map<Integer, String> types = new HashMap<>();

        private final Map<Integer, EventListener> listeners = new LinkedHashMap<>();

        private final List<Integer> onceTokens = new ArrayList<>();

        private final Map<Integer, EventListener> requests = new HashMap<>();

        private final Map<Integer, String> requestTypes = new HashMap<>();

        private int lastToken;

        private boolean enabled = true;

        @Override
        public void request(String type, EventListener listener) {
            request(type, new HashMap<String, Object>(), listener);
        }

        @Override
        public void request(String type, Map<String, Object> properties, EventListener listener) {
            if (!enabled) {
                return;
            }
            int token = ++lastToken;
            requests.put(token, listener);
            requestTypes.put(token, type);
            Map<String, Object> withToken = new HashMap<>(properties);
            withToken.put(REQUEST_TOKEN, token);
            emit(type, withToken);
        }

        @Override
        public void respond(Event event) {
            respond(event.properties);
        }

        /** The properties must still hold the token the request put in them. */
        @Override
        public void respond(Map<String, Object> properties) {
            Object token = properties.get(REQUEST_TOKEN);
            EventListener listener = requests.remove(token);
            if (listener != null) {
                listener.processEvent(new Event(requestTypes.remove(token), properties));
            }
        }

        @Override
        public int once(String type, EventListener listener) {
            int token = on(type, listener);
            onceTokens.add(token);
            return token;
        }

        @Override
        public int on(String type, EventListener listener) {
            int token = ++lastToken;
            types.put(token, type);
            listeners.put(token, listener);
            return token;
        }

        @Override
        public void off(String type, int token) {
            if (type.equals(types.get(token))) {
                types.remove(token);
                listeners.remove(token);
                onceTokens.remove(Integer.valueOf(token));
            }
        }

        @Override
        public void off() {
            types.clear();
            listeners.clear();
            onceTokens.clear();
        }

        @Override
        public void emit(String type) {
            emit(type, new HashMap<String, Object>());
        }

        @Override
        public void emit(String type, Map<String, Object> properties) {
            if (!enabled) {
                return;
            }
            Event event = new Event(type, properties);
            // A copy, so listeners may register or remove listeners while the event is sent.
            for (Map.Entry<Integer, EventListener> entry : new ArrayList<>(listeners.entrySet())) {
                if (type.equals(types.get(entry.getKey()))) {
                    if (onceTokens.remove(entry.getKey())) {
                        off(type, entry.getKey());
                    }
                    entry.getValue().processEvent(event);
                }
            }
        }

        @Override
        public void disable() {
            enabled = false;
        }

        @Override
        public void enable() {
            enabled = true;
        }
    }
}
