/*
 * Each test begins with loginAndTakeTheOffer: it makes the device report fingerprint hardware with
 * an enrolled finger, logs in with a password, accepts the fingerprint offer and leaves the scan
 * prompt open. The first test completes that scan, checks the worker's status, the single loggedIn
 * event and the ConfirmDialogActivity started a second later, then logs out, starts a login again
 * and completes a scan, which must log in anew with a new token. The second cancels the scan after
 * the listener is cleared, and the third saves and destroys the host activity, rebuilds it from
 * the saved state and closes the restored prompt.
 */
package com.selsadex.bhandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.activities.ConfirmDialogActivity;
import com.selsadex.bhandroid.login.utils.CommonUtils;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;
import sg.com.selsadex.loginmodule.external.data.BiometricWorker;
import standin.SharedStandIn;

/** Fingerprint login: offered after a password login, then used at the next login. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintLoginTest {
  static {
    SharedStandIn.server();
  }

  private static final String USER = "amira";
  private static final String FINGERPRINT_PROMPT = "fingerprint_dialog_tag";

  /**
   * Set by loginAndTakeTheOffer, so each test calls that before touching the sensor.
   */
  private ShadowFingerprintManager sensor;

  /** A password login whose fingerprint offer the user takes: the scan that switches it on is open. */
  private LoginTestApp loginAndTakeTheOffer() throws Exception {
    // The package manager feature, the detected hardware and an enrolled finger are all set before
    // the login, when the app decides whether to offer fingerprint.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
    sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    sensor.setIsHardwareDetected(true);
    sensor.setHasEnrolledFingerprints(true);
    LoginTestApp app = new LoginTestApp();
    // Events from building the host are dropped, so the lists asserted later hold only what the
    // login and scans add.
    app.host.events.clear();

    app.loginManager.loginWithPassword(CommonUtils.INSTANCE.getLoginRequestData(app.app, USER, SharedStandIn.password(USER)));
    String offerTag = app.app.getString(R.string.fingerprint_fragment_tag);
    LoginTestApp.await(() -> app.dialog(offerTag) != null);
    // The offer's enable button closes the offer and opens the scan that switches fingerprint
    // login on.
    app.dialog(offerTag).getDialog().findViewById(R.id.buttonEnable).performClick();
    LoginTestApp.idle();
    assertNull("offer closed", app.dialog(offerTag));
    assertNotNull("scan to switch it on", app.dialog(FINGERPRINT_PROMPT));
    return app;
  }

  @Test public void offeredAfterPasswordLoginAndUsedAtTheNextLogin() throws Exception {
    LoginTestApp app = loginAndTakeTheOffer();
    // Completes the scan the open prompt started.
    sensor.authenticationSucceeds();
    LoginTestApp.idle();

    assertEquals(BiometricWorker.STATUS.USER_ALLOWED, app.loginManager.getBiometricWorker().getPermissions());
    assertEquals(Arrays.asList("loggedIn " + USER), app.host.events);
    // The confirm screen starts only after the clock moves by a second.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(ConfirmDialogActivity.class.getName(),
        shadowOf(app.host).getNextStartedActivity().getComponent().getClassName());

    app.loginListener.logout(CommonUtils.INSTANCE.getLogoutRequestData(app.app, USER));
    LoginTestApp.await(() -> !app.loginPreferences.isLoggedIn());
    app.host.events.clear();
    // Kept to prove the fingerprint login later gets a new token from the server.
    String tokenBefore = app.loginPreferences.getToken();

    app.loginListener.startLogin();
    LoginTestApp.idle();
    // With fingerprint allowed, starting a login shows the scan prompt over the login dialog.
    DialogFragment prompt = app.dialog(FINGERPRINT_PROMPT);
    assertNotNull("fingerprint prompt over the login dialog", prompt);
    assertNotNull(app.dialog(app.app.getString(R.string.login_fragment_tag)));
    sensor.authenticationSucceeds();
    LoginTestApp.await(() -> !app.host.events.isEmpty());

    assertEquals(Arrays.asList("loggedIn " + USER), app.host.events);
    assertTrue(app.loginPreferences.isLoggedIn());
    // A different token means the scan led to a real login at the server rather than the kept
    // session.
    assertTrue("a new login at the server", !tokenBefore.equals(app.loginPreferences.getToken()));
    assertNull(app.dialog(app.app.getString(R.string.login_fragment_tag)));
    assertNull(app.dialog(FINGERPRINT_PROMPT));
  }

  @Test public void scanCancelledWithNoScreenLeavesTheNoticeForLater() throws Exception {
    LoginTestApp app = loginAndTakeTheOffer();
    // The cancel below comes after loginListener.clear(); the status must still turn to
    // USER_NOT_ALLOWED while the not-allowed notice stays unshown.
    app.loginListener.clear();
    app.dialog(FINGERPRINT_PROMPT).getDialog().findViewById(R.id.buttonCancel).performClick();
    LoginTestApp.idle();

    assertNull(app.dialog(FINGERPRINT_PROMPT));
    assertEquals(BiometricWorker.STATUS.USER_NOT_ALLOWED, app.loginManager.getBiometricWorker().getPermissions());
    assertFalse("not-allowed notice not yet shown", app.loginPreferences.disableGotItDialogShowed());
  }

  @Test public void scanRestoredAfterTheAppWasEndedCanBeClosed() throws Exception {
    LoginTestApp app = loginAndTakeTheOffer();
    Bundle saved = new Bundle();
    // Runs the host through pause, save, stop and destroy in that order, as when the system ends
    // the app, filling saved with its state.
    app.hostScreen.pause().saveInstanceState(saved).stop().destroy();

    // Building the host with the saved bundle restores its fragments, so the prompt comes back
    // under its tag.
    LoginTestApp.Host restored = Robolectric.buildActivity(LoginTestApp.Host.class).setup(saved).get();
    DialogFragment prompt = (DialogFragment) restored.getSupportFragmentManager().findFragmentByTag(FINGERPRINT_PROMPT);
    assertTrue(prompt.getDialog().isShowing());
    prompt.getDialog().findViewById(R.id.buttonCancel).performClick();
    LoginTestApp.idle();
    assertNull(restored.getSupportFragmentManager().findFragmentByTag(FINGERPRINT_PROMPT));
  }
}
