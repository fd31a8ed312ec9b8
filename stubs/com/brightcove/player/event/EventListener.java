// Stand-in for the Brightcove Player SDK (listener called for each event an EventEmitter sends),
// written for this project from its callers: the same single callback.
package com.brightcove.player.event;

public interface EventListener {

    void processEvent(Event event);
}
