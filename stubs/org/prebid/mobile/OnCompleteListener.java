// Stand-in for Prebid Mobile (prebid-mobile-sdk: callback of a demand fetch), written for this
// project from its callers.
package org.prebid.mobile;

public interface OnCompleteListener {
    void onComplete(ResultCode resultCode);
}
