/*
 * Logs in once with the password and keeps the token, then builds a second LoginTestApp over the
 * same preferences, as a new start would. The second start must report loggedIn once during
 * construction and be in LoggedInState without showing the login dialog. It must keep the same
 * token, which shows no new login was made at the server, and its user session must hold the
 * original password.
 */
package com.selsadex.bhandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.login.utils.CommonUtils;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sg.com.selsadex.loginmodule.states.LoggedInState;
import standin.SharedStandIn;

/** A login made before is restored when the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class SessionRestoreTest {
  static {
    SharedStandIn.server();
  }

  private static final String USER = "amira";

  @Test public void loginIsRestoredAtTheNextStartWithoutAskingAgain() throws Exception {
    LoginTestApp first = new LoginTestApp();
    first.host.events.clear();
    first.loginManager.loginWithPassword(CommonUtils.INSTANCE.getLoginRequestData(first.app, USER, SharedStandIn.password(USER)));
    LoginTestApp.await(() -> !first.host.events.isEmpty());
    String token = first.loginPreferences.getToken();

    // No login call is made here; the constructor's init() must restore the session on its own.
    LoginTestApp next = new LoginTestApp();

    assertEquals(Collections.singletonList("loggedIn " + USER), next.host.events);
    assertTrue(next.loginManager.getCurrState() instanceof LoggedInState);
    assertTrue(next.loginPreferences.isLoggedIn());
    assertEquals("no new login at the server", token, next.loginPreferences.getToken());
    // The stored login is kept whole, so it can be renewed silently when it expires.
    assertEquals(SharedStandIn.password(USER), next.loginManager.getUserSession().getPassword());
    assertNull(next.dialog(next.app.getString(R.string.login_fragment_tag)));
  }
}
