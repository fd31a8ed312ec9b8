// Stand-in for the Brightcove Player SDK (the event bus between a player, its plugins and the
// app), written for this project from its callers: exactly the methods the app implements.
package com.brightcove.player.event;

import java.util.Map;

public interface EventEmitter {

    /** Sends an event of this type and calls the listener with the answer given by respond. */
    void request(String type, EventListener listener);

    void request(String type, Map<String, Object> properties, EventListener listener);

    /** Answers a request with the event (or properties) that came with it. */
    void respond(Event event);

    void respond(Map<String, Object> properties);

    /** Registers a listener for one event of the type; returns a token for off. */
    int once(String type, EventListener listener);

    /** Registers a listener for every event of the type; returns a token for off. */
    int on(String type, EventListener listener);

    void off(String type, int token);

    /** Removes every listener. */
    void off();

    void emit(String type);

    void emit(String type, Map<String, Object> properties);

    /** While disabled, emit and request send nothing. */
    void disable();

    void enable();
}
