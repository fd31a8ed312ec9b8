// Stand-in for the Brightcove Player SDK (a video: catalog properties and its sources), written
// for this project from its callers: a property map (id, name, stillImageUri as java.net.URI,
// duration in ms, economics) and one Source.
package com.brightcove.player.model;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class Video {

    /** Property keys. */
    public static final class Fields {
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String STILL_IMAGE_URI = "stillImageUri";
        public static final String DURATION = "duration";
        /** "FREE" for a video that carries no ads, "AD_SUPPORTED" otherwise. */
        public static final String ECONOMICS = "economics";

        private Fields() {
        }
    }

    private final Map<String, Object> properties;

    private final Source source;

    public Video(Map<String, Object> properties, Source source) {
        this.properties = properties;
        this.source = source;
    }

    /** A video with no catalog properties that plays the given URL. */
    public static Video createVideo(String url) {
        String path = Uri.parse(url).getPath();
        DeliveryType type = DeliveryType.UNKNOWN;
        if (path != null && path.endsWith(".m3u8")) {
            type = DeliveryType.HLS;
        } else if (path != null && path.endsWith(".mp4")) {
            type = DeliveryType.MP4;
        }
        return new Video(new HashMap<String, Object>(), new Source(url, type));
    }

    public String getId() {
        return (String) properties.get(Fields.ID);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getStringProperty(String key) {
        return (String) properties.get(key);
    }

    public int getDuration() {
        return (Integer) properties.get(Fields.DURATION);
    }

    /** The source the player sets for this video; null when the video has none. */
    public Source getSource() {
        return source;
    }
}
