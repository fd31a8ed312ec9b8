// Stand-in for Google Mobile Ads (play-services-ads: the size of a banner slot), written for this
// project from its callers: a width and height in dp.
package com.google.android.gms.ads;

public final class AdSize {

    private final int width;

    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
