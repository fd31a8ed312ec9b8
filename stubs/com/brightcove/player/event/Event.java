// Stand-in for the Brightcove Player SDK (an event sent through an EventEmitter: a type and a
// property map), written for this project from its callers: type plus a mutable property map.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {

    /** Property keys: the Video and the Source a DID_SET_SOURCE event is about. */
    public static final String VIDEO = "video";
    public static final String SOURCE = "source";

    public final Map<String, Object> properties;

    private final String type;

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = new HashMap<>(properties);
    }

    public String getType() {
        return type;
    }
}
