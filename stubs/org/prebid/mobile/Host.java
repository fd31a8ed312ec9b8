// Stand-in for Prebid Mobile (prebid-mobile-sdk: the Prebid Server to ask for bids), written for
// this project from its callers.
package org.prebid.mobile;

public enum Host {
    APPNEXUS
}
