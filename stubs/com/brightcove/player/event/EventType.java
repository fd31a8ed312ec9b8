// Stand-in for the Brightcove Player SDK (names of the events a player sends), written for this
// project from its callers: the event names the app listens for or sends.
package com.brightcove.player.event;

public final class EventType {

    public static final String COMPLETED = "completed";
    public static final String DID_SET_SOURCE = "didSetSource";
    public static final String SET_CUE_POINT = "setCuePoint";

    private EventType() {
    }
}
