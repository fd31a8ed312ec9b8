// Stand-in for the Google IMA SDK (a request for the ads of an ad tag), written for this project
// from its callers: holds the ad tag URL and display container it is given; requests nothing.
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {

    private String adTagUrl;

    private AdDisplayContainer adDisplayContainer;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public void setAdDisplayContainer(AdDisplayContainer adDisplayContainer) {
        this.adDisplayContainer = adDisplayContainer;
    }
}
