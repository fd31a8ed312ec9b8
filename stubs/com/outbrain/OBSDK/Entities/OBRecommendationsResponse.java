// Stand-in for the Outbrain Android SDK 4.x (the recommendations answered for one request),
// written for this project from its callers.
package com.outbrain.OBSDK.Entities;

import java.util.List;

public class OBRecommendationsResponse {

    private final List<OBRecommendation> all;

    public OBRecommendationsResponse(List<OBRecommendation> all) {
        this.all = all;
    }

    public List<OBRecommendation> getAll() {
        return all;
    }
}
