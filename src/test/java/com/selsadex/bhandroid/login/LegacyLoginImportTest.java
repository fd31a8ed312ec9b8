/*
 * Checks that a login saved in the "LDAPSesionManager" preferences is taken over when a
 * LoginTestApp is built with importLegacyLogin true. The import must reach the host as one
 * loggedIn event and keep the visitor id. It must also work with the server, which the test shows
 * by logging out another device of the account. Last, a different legacy user is saved and the
 * migration is run again, and the stored user name must not change.
 */
package com.selsadex.bhandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.ps.bt.login.security.LoginCrypto;
import com.selsadex.bhandroid.device.LogoutDeviceCallback;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.SharedStandIn;

/** The login saved by the app's earlier version is taken over once, at start. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginImportTest {
  static {
    // Runs once when the class loads, so it runs before any test builds an app.
    SharedStandIn.server();
  }

  private static final String USER = "budi";

  private static void saveLegacyLogin(String user, String password) throws Exception {
    // These are the keys under the preferences name that the migration reads; the password is
    // stored encrypted with LoginCrypto rather than as plain text.
    SharedPreferences legacy = RuntimeEnvironment.getApplication().getSharedPreferences("LDAPSesionManager", 0);
    // commit() writes synchronously, so the values are stored before the LoginTestApp constructor
    // runs the import.
    legacy.edit()
        .putString("key_username", user)
        .putString("key_password", new LoginCrypto().encrypt(password))
        .putString("key_visitor_id", "visitor-" + user)
        .commit();
  }

  @Test public void legacyLoginIsImportedOnceAndWorksWithTheServer() throws Exception {
    saveLegacyLogin(USER, SharedStandIn.password(USER));
    LoginTestApp app = new LoginTestApp(true);

    assertEquals(Collections.singletonList("loggedIn " + USER), app.host.events);
    assertTrue(app.loginPreferences.isLoggedIn());
    assertEquals("visitor-" + USER, app.loginPreferences.getVisitorID());

    // The imported login can log out another device of the account.
    DeviceListTest.loginElsewhere(USER, "old-tablet");
    // The callback fills this list on the main looper; logoutFail records 401, so a failure also
    // ends the wait and then fails the equality check below.
    List<Integer> results = new ArrayList<>();
    app.loginListener.setLogoutDeviceCallback(new LogoutDeviceCallback() {
      @Override public void logoutSuccess(int statusCode, String rawResponse, String type) { results.add(statusCode); }
      @Override public void logoutFail() { results.add(401); }
    });
    app.loginListener.logoutDevice("old-tablet", "TABLET");
    LoginTestApp.await(() -> !results.isEmpty());
    assertEquals(Collections.singletonList(200), results);
    // The account's device list on the server must no longer contain the device that was logged
    // out.
    assertFalse(SharedStandIn.signIn("devices", Collections.singletonMap("username", USER)).toString().contains("old-tablet"));

    // Only once: a later start does not take the legacy login again.
    saveLegacyLogin("amira", "other");
    // Runs the migration again, as a later start would, after a different legacy user was saved;
    // the user name from the first import must stay.
    app.revampMigration().sessionMigrate();
    assertEquals(USER, app.loginPreferences.getUserName());
  }
}
