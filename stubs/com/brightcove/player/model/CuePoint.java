// Stand-in for the Brightcove Player SDK (a point in a video where something, e.g. an ad, is
// due), written for this project from its callers: before, after, or at a time in ms, with a type
// and properties.
package com.brightcove.player.model;

import java.util.Map;

public class CuePoint {

    public enum PositionType {
        BEFORE,
        POINT_IN_TIME,
        AFTER
    }

    private final PositionType positionType;

    private final int position;

    private final String type;

    private final Map<String, Object> properties;

    public CuePoint(PositionType positionType, String type, Map<String, Object> properties) {
        this.positionType = positionType;
        this.position = 0;
        this.type = type;
        this.properties = properties;
    }

    /** A cue point at the given position in milliseconds. */
    public CuePoint(int position, String type, Map<String, Object> properties) {
        this.positionType = PositionType.POINT_IN_TIME;
        this.position = position;
        this.type = type;
        this.properties = properties;
    }
}
