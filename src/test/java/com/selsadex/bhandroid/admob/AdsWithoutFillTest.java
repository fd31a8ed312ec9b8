package com.selsadex.bhandroid.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.selsadex.common.petai.AdManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With an ad network that has no ad to give, ad slots stay hidden and callers hear of the failure. */
@RunWith(RobolectricTestRunner.class)
public class AdsWithoutFillTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @Test public void inHeadlineSlotStaysHiddenAndTriesAgain() {
    AdmobLayout layout = new AdmobLayout(context, "wire", "Singapura", 0);
    layout.addAdmob("/5908/bh/singapura/inheadline_1");
    View first = layout.getChildAt(0);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, first.getVisibility());

    // No ad was loaded, so the same unit is asked for again in a fresh view.
    layout.addAdmob("/5908/bh/singapura/inheadline_1");
    assertEquals(1, layout.getChildCount());
    assertNotSame(first, layout.getChildAt(0));
  }

  @Test public void bannerFailsWithNoFillWithAndWithoutPrebid() {
    AdManager.INSTANCE.initWithJson(context, "account",
        "{\"master\":[{\"adUnitId\":\"/5908/BH/Home/InPage\",\"configId\":\"cfg-1\",\"type\":\"banner\","
            + "\"adSize\":[\"320x50;300x250\"]}]}");
    final List<Integer> errors = new ArrayList<>();
    AdListener listener = new AdListener() {
      @Override public void onAdFailedToLoad(int errorCode) {
        errors.add(errorCode);
      }
    };
    HashMap<String, String> targeting = new HashMap<>();
    targeting.put("section", "home");

    // Configured unit: Prebid finds no bids, then the ad request goes out and gets no fill.
    AdManager.INSTANCE.getBannerAd(context, "/5908/bh/home/inpage", targeting, listener);
    // Unconfigured unit: straight to the ad server.
    AdManager.INSTANCE.getBannerAd(context, "/5908/bh/home/other", listener);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(2, errors.size());
    assertEquals(PublisherAdRequest.ERROR_CODE_NO_FILL, (int) errors.get(0));
    assertEquals(PublisherAdRequest.ERROR_CODE_NO_FILL, (int) errors.get(1));
  }
}
