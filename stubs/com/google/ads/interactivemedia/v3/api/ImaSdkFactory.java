// Stand-in for the Google IMA SDK (entry point that creates the SDK's objects), written for this
// project from its callers: one factory making empty containers and requests.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkFactory {

    private static final ImaSdkFactory INSTANCE = new ImaSdkFactory();

    private ImaSdkFactory() {
    }

    public static ImaSdkFactory getInstance() {
        return INSTANCE;
    }

    public AdDisplayContainer createAdDisplayContainer() {
        return new AdDisplayContainer();
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest();
    }
}
