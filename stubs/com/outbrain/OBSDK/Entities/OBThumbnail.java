// Stand-in for the Outbrain Android SDK 4.x (the picture of a recommendation), written for this
// project from its callers.
package com.outbrain.OBSDK.Entities;

public interface OBThumbnail {

    String getUrl();
}
