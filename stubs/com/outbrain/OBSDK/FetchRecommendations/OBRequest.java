// Stand-in for the Outbrain Android SDK 4.x (a request for the recommendations of one widget on
// one article page), written for this project from its callers.
package com.outbrain.OBSDK.FetchRecommendations;

public class OBRequest {

    private final String url;

    private final int widgetIndex;

    private final String widgetId;

    public OBRequest(String url, int widgetIndex, String widgetId) {
        this.url = url;
        this.widgetIndex = widgetIndex;
        this.widgetId = widgetId;
    }
}
