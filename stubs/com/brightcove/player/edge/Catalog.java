// Stand-in for the Brightcove Player SDK (client of the Brightcove Playback API that looks up
// videos and playlists), written for this project from its callers: it asks the Playback API at
// the address in the system property "app.base.url" (default "http://localhost:8080/", the same
// setting as the app's Config) and answers on the main thread.
//
// Requests (GET, header "Accept: application/json;pk=<policyKey>"):
//   <base>playback/v1/accounts/<accountId>/videos/<videoId>
//   <base>playback/v1/accounts/<accountId>/playlists/<playlistId>
// Answers:
//   video:    {"id": "...", "name": "...", "poster": "<image URL>", "duration": <ms>,
//              "economics": "AD_SUPPORTED" | "FREE" (optional, AD_SUPPORTED when absent),
//              "sources": [{"src": "<media URL>", "type": "application/x-mpegURL" | "video/mp4"}]}
//   playlist: {"id": "...", "name": "...", "videos": [video, ...]}
// The first entry of "sources" becomes the video's Source. An HTTP status of 400 or more, a failed
// connection or a body that does not parse reaches the listener's onError.
package com.brightcove.player.edge;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Playlist;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Catalog {

    private final String accountUrl;

    private final String policyKey;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The emitter is taken as the SDK takes it; this stand-in sends nothing on it. */
    public Catalog(EventEmitter eventEmitter, String accountId, String policyKey) {
        this.accountUrl = System.getProperty("app.base.url", "http://localhost:8080/")
                + "playback/v1/accounts/" + Uri.encode(accountId) + "/";
        this.policyKey = policyKey;
    }

    public void findVideoByID(final String videoId, final VideoListener listener) {
        new Thread(() -> {
            try {
                final Video video = toVideo(new JSONObject(get("videos/" + Uri.encode(videoId))));
                mainHandler.post(() -> listener.onVideo(video));
            } catch (IOException | JSONException | URISyntaxException e) {
                final String error = e.toString();
                mainHandler.post(() -> listener.onError(error));
            }
        }).start();
    }

    public void findPlaylistByID(final String playlistId, final PlaylistListener listener) {
        new Thread(() -> {
            try {
                JSONArray items = new JSONObject(get("playlists/" + Uri.encode(playlistId)))
                        .getJSONArray("videos");
                List<Video> videos = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    videos.add(toVideo(items.getJSONObject(i)));
                }
                final Playlist playlist = new Playlist(videos);
                mainHandler.post(() -> listener.onPlaylist(playlist));
            } catch (IOException | JSONException | URISyntaxException e) {
                final String error = e.toString();
                mainHandler.post(() -> listener.onError(error));
            }
        }).start();
    }

    private String get(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(accountUrl + path).openConnection();
        try {
            connection.setRequestProperty("Accept", "application/json;pk=" + policyKey);
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static Video toVideo(JSONObject json) throws JSONException, URISyntaxException {
        Map<String, Object> properties = new HashMap<>();
        properties.put(Video.Fields.ID, json.getString("id"));
        properties.put(Video.Fields.NAME, json.optString("name"));
        String poster = json.optString("poster");
        if (!poster.isEmpty()) {
            properties.put(Video.Fields.STILL_IMAGE_URI, new URI(poster));
        }
        properties.put(Video.Fields.DURATION, json.optInt("duration"));
        properties.put(Video.Fields.ECONOMICS, json.optString("economics", "AD_SUPPORTED"));

        Source source = null;
        JSONArray sources = json.optJSONArray("sources");
        if (sources != null && sources.length() > 0) {
            JSONObject first = sources.getJSONObject(0);
            String type = first.optString("type");
            DeliveryType deliveryType = DeliveryType.UNKNOWN;
            if (type.equalsIgnoreCase("application/x-mpegURL")) {
                deliveryType = DeliveryType.HLS;
            } else if (type.equalsIgnoreCase("video/mp4")) {
                deliveryType = DeliveryType.MP4;
            }
            source = new Source(first.getString("src"), deliveryType);
        }
        return new Video(properties, source);
    }
}
