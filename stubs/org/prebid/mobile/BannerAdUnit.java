// Stand-in for Prebid Mobile (prebid-mobile-sdk: a banner slot with its sizes and user keywords),
// written for this project from its callers: it keeps the sizes and keywords; see AdUnit for
// fetchDemand.
package org.prebid.mobile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BannerAdUnit extends AdUnit {

    private final List<int[]> sizes = new ArrayList<>();

    private final Map<String, String> userKeywords = new LinkedHashMap<>();

    public BannerAdUnit(String configId, int width, int height) {
        super(configId);
        sizes.add(new int[] { width, height });
    }

    public void addAdditionalSize(int width, int height) {
        sizes.add(new int[] { width, height });
    }

    public void addUserKeyword(String key, String value) {
        userKeywords.put(key, value);
    }
}
