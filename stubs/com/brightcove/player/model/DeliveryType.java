// Stand-in for the Brightcove Player SDK (how a source is delivered), written for this project
// from its callers: HLS streams, MP4 files, anything else.
package com.brightcove.player.model;

public enum DeliveryType {
    HLS,
    MP4,
    UNKNOWN
}
