// Stand-in for Prebid Mobile (prebid-mobile-sdk: a full-screen ad slot), written for this project
// from its callers; see AdUnit for fetchDemand.
package org.prebid.mobile;

public class InterstitialAdUnit extends AdUnit {

    public InterstitialAdUnit(String configId) {
        super(configId);
    }
}
