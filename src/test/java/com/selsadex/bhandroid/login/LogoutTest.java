/*
 * Tests logging out of this device through LoginListenerImpl.logout. loggedIn() logs in with the
 * password directly through LoginManager, waits for the loggedIn event and clears it, so each test
 * starts with an empty event list. A successful logout must be reported once as loggedOut, clear
 * the stored login, send a loginEvent with visitorCategory "non login" and remove this device from
 * the server's list. A logout with the wrong Basic credentials must be reported as logoutError,
 * while the login, LoggedInState and the device entry all remain.
 */
package com.selsadex.bhandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.selsadex.bhandroid.AppScreens;
import com.selsadex.bhandroid.login.utils.CommonUtils;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData;
import sg.com.selsadex.loginmodule.states.LoggedInState;
import standin.SharedStandIn;

/** Logging out of this device. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
  static {
    SharedStandIn.server();
  }

  private static final String USER = "amira";

  private static LoginTestApp loggedIn() throws Exception {
    LoginTestApp app = new LoginTestApp();
    // Clears what the constructor's init() reported, so the await below waits only for the login
    // answer.
    app.host.events.clear();
    app.loginManager.loginWithPassword(CommonUtils.INSTANCE.getLoginRequestData(app.app, USER, SharedStandIn.password(USER)));
    LoginTestApp.await(() -> !app.host.events.isEmpty());
    app.host.events.clear();
    return app;
  }

  private static boolean serverHasThisDevice() throws Exception {
    JsonObject devices = SharedStandIn.signIn("devices", Collections.singletonMap("username", USER));
    // Looks for THIS_DEVICE anywhere in the JSON text of listOfDevices, not in a parsed field.
    return devices.getAsJsonArray("listOfDevices").toString().contains(LoginTestApp.THIS_DEVICE);
  }

  @Test public void logoutEndsTheSessionAndIsReportedOnce() throws Exception {
    LoginTestApp app = loggedIn();
    assertTrue(serverHasThisDevice());

    app.loginListener.logout(CommonUtils.INSTANCE.getLogoutRequestData(app.app, USER));
    LoginTestApp.await(() -> !app.host.events.isEmpty());
    // One more idle after the first event lets any further callback arrive, so the single-element
    // check would catch a second report.
    LoginTestApp.idle();

    assertEquals(Collections.singletonList("loggedOut"), app.host.events);
    assertFalse(app.loginPreferences.isLoggedIn());
    assertEquals("non login", AppScreens.lastEvent("loginEvent").getString("visitorCategory"));
    assertFalse(serverHasThisDevice());
  }

  @Test public void refusedLogoutKeepsTheUserInWithoutANewLogin() throws Exception {
    LoginTestApp app = loggedIn();
    ApiRequestData logout = CommonUtils.INSTANCE.getLogoutRequestData(app.app, USER);
    // Only the Authorization header is replaced, with credentials for another account; the rest of
    // the request stays as built for this user.
    logout.getHeaderMap().put("Authorization", CommonUtils.INSTANCE.getBasicAuth("someone", "else"));

    app.loginListener.logout(logout);
    LoginTestApp.await(() -> !app.host.events.isEmpty());
    LoginTestApp.idle();

    assertEquals(Arrays.asList("logoutError Unauthorized client."), app.host.events);
    assertTrue(app.loginPreferences.isLoggedIn());
    assertTrue(app.loginManager.getCurrState() instanceof LoggedInState);
    assertTrue(serverHasThisDevice());
  }
}
