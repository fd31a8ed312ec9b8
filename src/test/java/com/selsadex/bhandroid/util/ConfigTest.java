package com.selsadex.bhandroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData;
import sg.com.selsadex.loginmodule.utils.ConstantsKt;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

  /** Every public String constant of the class that names a server address. */
  private static Map<String, String> addresses(Class<?> config) throws Exception {
    Map<String, String> found = new TreeMap<>();
    for (Field f : config.getFields()) {
      if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
        String value = (String) f.get(null);
        if (f.getName().endsWith("_URL") || value.contains("://")) {
          found.put(f.getName(), value);
        }
      }
    }
    return found;
  }

  /** All addresses hang off the one base-URL setting, so a stand-in server can take them all. */
  @Test public void everyServerAddressFollowsTheBaseUrlSetting() throws Exception {
    Map<String, String> addresses = addresses(Config.class);
    assertTrue(Config.BASE_URL.endsWith("/"));
    for (Map.Entry<String, String> e : addresses.entrySet()) {
      assertTrue(e.getKey(), e.getValue().startsWith(Config.BASE_URL));
    }

    // The class reads the setting when it loads: load it afresh with the setting changed.
    String elsewhere = "http://127.0.0.1:9/stand-in/";
    String before = System.setProperty("app.base.url", elsewhere);
    String[] path = System.getProperty("java.class.path").split(File.pathSeparator);
    URL[] urls = new URL[path.length];
    for (int i = 0; i < path.length; i++) {
      urls[i] = new File(path[i]).toURI().toURL();
    }
    try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
      Map<String, String> moved = addresses(Class.forName(Config.class.getName(), true, loader));
      assertEquals(addresses.keySet(), moved.keySet());
      for (Map.Entry<String, String> e : addresses.entrySet()) {
        assertEquals(e.getKey(), e.getValue().replace(Config.BASE_URL, elsewhere), moved.get(e.getKey()));
      }
    } finally {
      if (before == null) System.clearProperty("app.base.url"); else System.setProperty("app.base.url", before);
    }
  }

  /** The ad settings cache compares time stamps with ADCONFIG_CACHE_TIME * 60, so they are seconds. */
  @Test public void timeStampIsInSeconds() {
    long before = System.currentTimeMillis() / 1000;
    long stamp = Config.getCurrentTimeStamp();
    assertTrue(stamp >= before && stamp <= System.currentTimeMillis() / 1000);
  }

  /** A feed date becomes the article's shown date, and that becomes the day header of the list. */
  @Test public void formatsFeedDatesAndDayHeaders() {
    String shown = Config.getFormattedDate("2019-01-12T22:30:00+08:00", true);
    assertEquals("Sabtu, 12 Januari 2019 22:30", shown);
    assertEquals("12 Jan 2019", Config.getFormattedDate(shown, false));
    // Two articles of one day get the same header, so only the first shows it.
    assertEquals(Config.getFormattedDate(shown, false),
        Config.getFormattedDate(Config.getFormattedDate("2019-01-12T06:05:00", true), false));
    // The list calls headerdate.equals(..): never null.
    assertEquals("", Config.getFormattedDate(null, true));
    assertEquals("", Config.getFormattedDate("not a date", true));
    assertEquals("", Config.getFormattedDate("not a date", false));
  }

  /** A stored session counts only with exactly the login module's keys (a restart must keep the user in). */
  @Test public void loginParamsWithTheCredentialsMakeAValidLoginRequest() {
    Context app = RuntimeEnvironment.getApplication();
    HashMap<String, String> body = new HashMap<>(Config.setLoginParams(app));
    assertEquals(8, body.size());
    assertEquals("SPHONE", body.get(ConstantsKt.DEVICE_CODE));
    // Logout and the device list identify this device by DeviceInfo.getDeviceId.
    assertEquals(DeviceInfo.getDeviceId(app), body.get(ConstantsKt.DEVICE_ID));
    body.put("username", "reader");
    body.put("password", "secret");
    ApiRequestData request = new ApiRequestData();
    request.setLoginCredentials(body);
    request.setLoginEndpoint(Config.LDAP_LOGIN_URL);
    assertTrue(request.isLoginCredentialsValid(ConstantsKt.loginKeys()));
  }
}
