package com.selsadex.bhandroid.admob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.selsadex.admob.AdMobSingleton;
import com.selsadex.bhandroid.AppScreens;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prebid.mobile.PrebidMobile;
import org.robolectric.RobolectricTestRunner;
import standin.SharedStandIn;

/** The app start loads the ad unit settings (petai/adconfig) that the in-list banners then follow. */
@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {
  /** Before the app starts (a static initializer runs after that). */
  @BeforeClass public static void server() {
    SharedStandIn.server();
  }

  @Test public void startLoadsTheSettingsAndAConfiguredBannerWaitsForBidsFirst() throws Exception {
    // BHApplication.onCreate has asked; the answer comes through the main looper.
    PrebidMobile.setPrebidServerAccountId(null);
    AppScreens.waitUntil("the ad settings", () -> Config.PREBID_ACCOUNT_ID.equals(PrebidMobile.getPrebidServerAccountId()));

    // As SectionListAdapter asks for its banners: the Business section's unit is in the settings.
    List<String> failed = new ArrayList<>();
    AdSize[] sizes = {new AdSize(320, 50), new AdSize(300, 250)};
    for (String unit : new String[] {String.format(Constant.AD_ID_INHEADLINE_1, "business"), "/00000000/bh_android/business/other"}) {
      PublisherAdView banner = AdMobSingleton.getInstance().getMultipleSizes(unit, sizes);
      banner.setAdListener(new AdListener() {
        @Override public void onAdFailedToLoad(int errorCode) {
          failed.add(unit);
        }
      });
    }
    shadowOf(Looper.getMainLooper()).idle();
    // the configured banner's request goes out only after Prebid's answer, so its no-fill comes last
    assertEquals("/00000000/bh_android/business/other", failed.get(0));
    assertEquals(String.format(Constant.AD_ID_INHEADLINE_1, "business"), failed.get(1));
  }
}
