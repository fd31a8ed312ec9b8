/*
 * Drives the login dialog as a user would. typeIn clears the host events, asks LoginListenerImpl
 * to start the login, idles the looper so the dialog is shown, fills the user name and password
 * fields and taps the login button. The right password must give one loggedIn event, a stored user
 * name, a non-empty token and a closed dialog. A wrong password gives one loginError with the
 * server's message, and the dialog stays open. Empty fields are refused in the form itself: the
 * field gets an error, the manager stays in ShowLoginDialogState and no event is reported.
 */
package com.selsadex.bhandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import com.selsadex.bhandroid.R;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sg.com.selsadex.loginmodule.states.ShowLoginDialogState;
import standin.SharedStandIn;

/** Logging in with user name and password through the login dialog. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
  static {
    SharedStandIn.server();
  }

  private static final String USER = "amira";

  /** Opens the login dialog as the host screens do and types into the user name form. */
  private static DialogFragment typeIn(LoginTestApp app, String user, String password) {
    app.host.events.clear();
    app.loginListener.startLogin();
    LoginTestApp.idle();
    // The tag comes from the app's resources, and the tests use the same tag later to check
    // whether the dialog has closed.
    DialogFragment login = app.dialog(app.app.getString(R.string.login_fragment_tag));
    assertNotNull("login dialog shown", login);
    Dialog dialog = login.getDialog();
    ((EditText) dialog.findViewById(R.id.editTextUsernameNew)).setText(user);
    ((EditText) dialog.findViewById(R.id.editTextPasswordNew)).setText(password);
    // The click returns at once; callers wait for the answer with await, except in the empty-field
    // case, which is checked as soon as the click returns.
    dialog.findViewById(R.id.buttonLoginNewUser).performClick();
    return login;
  }

  @Test public void rightPasswordLogsIn() throws Exception {
    LoginTestApp app = new LoginTestApp();
    typeIn(app, USER, SharedStandIn.password(USER));
    LoginTestApp.await(() -> !app.host.events.isEmpty());

    assertEquals(Collections.singletonList("loggedIn " + USER), app.host.events);
    assertTrue(app.loginPreferences.isLoggedIn());
    assertEquals(USER, app.loginPreferences.getUserName());
    assertFalse("the e-paper needs the token", app.loginPreferences.getToken().isEmpty());
    assertNull("dialog closed", app.dialog(app.app.getString(R.string.login_fragment_tag)));
  }

  @Test public void wrongPasswordIsShownAndTheDialogStays() throws Exception {
    LoginTestApp app = new LoginTestApp();
    typeIn(app, USER, "not-the-password");
    LoginTestApp.await(() -> !app.host.events.isEmpty());

    assertEquals(Arrays.asList("loginError Invalid username or password."), app.host.events);
    assertFalse(app.loginPreferences.isLoggedIn());
    assertNotNull(app.dialog(app.app.getString(R.string.login_fragment_tag)));
  }

  @Test public void emptyFieldIsRefusedWithoutAsking() throws Exception {
    LoginTestApp app = new LoginTestApp();
    // An empty user name is refused before any request, so the error text is already set when the
    // click returns.
    Dialog dialog = typeIn(app, "", "secret").getDialog();
    assertEquals("user name cannot be empty",
        String.valueOf(((EditText) dialog.findViewById(R.id.editTextUsernameNew)).getError()));

    ((EditText) dialog.findViewById(R.id.editTextUsernameNew)).setText(USER);
    ((EditText) dialog.findViewById(R.id.editTextPasswordNew)).setText("");
    dialog.findViewById(R.id.buttonLoginNewUser).performClick();
    assertEquals("password cannot be empty",
        String.valueOf(((EditText) dialog.findViewById(R.id.editTextPasswordNew)).getError()));

    // Idles once so that any queued request or event would show up before the state and event
    // checks.
    LoginTestApp.idle();
    assertTrue(app.loginManager.getCurrState() instanceof ShowLoginDialogState);
    assertTrue(app.host.events.isEmpty());
  }
}
