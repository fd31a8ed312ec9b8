// Stand-in for Prebid Mobile (prebid-mobile-sdk: the outcome of a demand fetch), written for this
// project from its callers: the stand-in ad units answer NO_BIDS.
package org.prebid.mobile;

public enum ResultCode {
    NO_BIDS
}
