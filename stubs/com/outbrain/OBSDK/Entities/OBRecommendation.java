// Stand-in for the Outbrain Android SDK 4.x (one recommended article: organic from the same site,
// or paid), written for this project from its callers.
package com.outbrain.OBSDK.Entities;

public interface OBRecommendation {

    String getContent();

    String getSourceName();

    OBThumbnail getThumbnail();

    /** What a paid RTB recommendation must show about the advertiser. */
    OBDisclosure getDisclosure();

    boolean isSameSource();

    boolean isPaid();

    boolean isRTB();

    /** The address to open; read through Outbrain.getUrl. */
    String getUrl();
}
