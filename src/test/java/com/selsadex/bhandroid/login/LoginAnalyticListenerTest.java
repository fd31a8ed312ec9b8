/*
 * Verifies that LoginAnalyticListener.sendAnalyticData turns a FirebaseAnalyticData with a site
 * name and click fields into exactly one Firebase "clickEvent". The event's Bundle must carry each
 * field under its own key, plus the device's ANDROID_ID as deviceId.
 */
package com.selsadex.bhandroid.login;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Pair;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selsadex.analytic.FirebaseAnalyticData;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login screens report their clicks as one "clickEvent" carrying the click fields and the device. */
@RunWith(RobolectricTestRunner.class)
public class LoginAnalyticListenerTest {

  @Test public void clickIsLoggedWithItsFieldsAndTheDevice() {
    Context context = RuntimeEnvironment.getApplication();
    // Puts a known ANDROID_ID into Robolectric's secure settings so the deviceId parameter can be
    // compared exactly.
    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
    FirebaseAnalyticData.FirebaseBuilder builder = new FirebaseAnalyticData.FirebaseBuilder();
    builder.setLevel2SiteName("BH_Login");
    builder.setClickCategory("login");
    builder.setClickAction("tap");
    builder.setClickLabel("sign in");

    new LoginAnalyticListener(context).sendAnalyticData(builder.build());

    // Reads every event logged so far; the size check shows that one sendAnalyticData call logs
    // one event and no more.
    List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(context).getLoggedEvents();
    assertEquals(1, events.size());
    assertEquals("clickEvent", events.get(0).first);
    Bundle params = events.get(0).second;
    assertEquals("BH_Login", params.getString("level2SiteName"));
    assertEquals("login", params.getString("clickCategory"));
    assertEquals("tap", params.getString("clickAction"));
    assertEquals("sign in", params.getString("clickLabel"));
    assertEquals("device-7", params.getString("deviceId"));
  }
}
