// Stand-in for the Brightcove Player SDK (one playable rendition of a video), written for this
// project from its callers: the media URL and its delivery type.
package com.brightcove.player.model;

public class Source {

    private final String url;

    private final DeliveryType deliveryType;

    public Source(String url, DeliveryType deliveryType) {
        this.url = url;
        this.deliveryType = deliveryType;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }
}
