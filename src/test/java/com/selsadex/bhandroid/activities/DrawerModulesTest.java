/*
 * Robolectric tests for the drawer entries that open separate modules, the e-paper covers and the
 * settings list, and for the main login button. Each test starts from the splash screen, waits for
 * the 11 menu groups, taps a drawer group and builds the activity from the intent the application
 * recorded. Logging in fills the app's login DialogFragment, found by its tag, with USER and
 * either the password SharedStandIn gives for it or a wrong one. setUp clears the e-paper
 * singleton's static instance by reflection and sets ANDROID_ID, so every test starts with a fresh
 * module and a device id. The phone qualifier on the class applies to every test.
 */
package com.selsadex.bhandroid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.martinappl.components.ui.containers.FeatureCoverFlow;
import com.selsadex.bhandroid.AppScreens;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.login.views.LoginSubscribeFragment;
import com.selsadex.controller.PdfDisplayModuleSingleton;
import com.selsadex.module.settings.SettingsListView;
import com.selsadex.pdf.CoverFlowActivity;
import com.selsadex.pdf.PDFActivity;
import com.selsadex.pdf.model.PDFDetails;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.SharedStandIn;

/** The drawer's e-paper and settings entries, opened and answered by the app's own FragmentSwitcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class DrawerModulesTest {
  static {
    SharedStandIn.server();
  }

  /**
   * Typed into the login dialog, and expected again in the settings row shown after a login.
   */
  private static final String USER = "amira";

  /**
   * Runs before each test, so the reset and device id hold for every test.
   */
  @Before
  public void setUp() throws Exception {
    AppScreens.createProviders();
    // the e-paper module keeps its first caller's callbacks; each test is a fresh app
    Field instance = PdfDisplayModuleSingleton.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    // a device always has one; the sign-in server needs it
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "drawer-test-device");
  }

  private static MainActivity main() throws Exception {
    MainActivity main = (MainActivity) AppScreens.startFromSplash();
    // open() looks up groups by index in navMenuList, so the menu must be complete before any tap.
    AppScreens.waitUntil("the menu", () -> main.navMenuList.size() == 11);
    return main;
  }

  /** Taps the drawer entry and starts the screen it opened. */
  private static <T extends Activity> T open(MainActivity main, String entry, Class<T> screen) {
    // Keeps the last group whose title matches the entry.
    int group = -1;
    for (int i = 0; i < main.navMenuList.size(); i++) {
      if (main.navMenuList.get(i).getParentTitle().equals(entry)) {
        group = i;
      }
    }
    ExpandableListView list = main.mDrawerList;
    // Turns the group index into a flat list position, which counts any expanded children above
    // it.
    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
    // getChildAt takes an index among the rows laid out, hence the subtraction: flat 5 with first
    // visible position 2 is child 3.
    list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
    shadowOf(Looper.getMainLooper()).idle();
    // Read from the application's shadow, so the intent is found whichever context started it;
    // getNextStartedActivity also removes it from the queue.
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(screen.getName(), started.getComponent().getClassName());
    return Robolectric.buildActivity(screen, started).setup().get();
  }

  /** Fills in the app's login dialog shown over the screen and sends it to the stand-in server. */
  private static void logIn(FragmentActivity screen) throws Exception {
    logIn(screen, SharedStandIn.password(USER));
  }

  private static void logIn(FragmentActivity screen, String password) throws Exception {
    // The dialog is shown later than the tap that asks for it, so the test waits until a fragment
    // with that tag exists.
    AppScreens.waitUntil("the login dialog", () -> dialog(screen, R.string.login_fragment_tag) != null);
    Dialog dialog = dialog(screen, R.string.login_fragment_tag).getDialog();
    ((EditText) dialog.findViewById(R.id.editTextUsernameNew)).setText(USER);
    ((EditText) dialog.findViewById(R.id.editTextPasswordNew)).setText(password);
    // The click only sends the request; callers wait for its answer themselves.
    dialog.findViewById(R.id.buttonLoginNewUser).performClick();
  }

  private static DialogFragment dialog(FragmentActivity screen, int tag) {
    // Fragment tags are strings, so the resource id is resolved first.
    return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(screen.getString(tag));
  }

  private static LoginSubscribeFragment subscribePrompt(FragmentActivity screen) {
    // Idling first commits pending fragment transactions, which findFragmentByTag would not see
    // yet.
    shadowOf(Looper.getMainLooper()).idle();
    // The prompt is registered under the empty tag; null means no prompt was shown, which the
    // second pick relies on.
    return (LoginSubscribeFragment) screen.getSupportFragmentManager().findFragmentByTag("");
  }

  private static void pick(CoverFlowActivity covers, int position) {
    FeatureCoverFlow flow = (FeatureCoverFlow) covers.findViewById(com.selsadex.pdf.R.id.pdf_coverflow);
    // The position serves as child index and id alike; getChildAt counts from the first child laid
    // out.
    flow.performItemClick(flow.getChildAt(position), position, position);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The issue date of the reader the intent opens. */
  private static String issue(Intent reader) {
    assertEquals(PDFActivity.class.getName(), reader.getComponent().getClassName());
    // The date kept in the reader's PDFDetails, compared with daysAgo's yyyyMMdd strings.
    return ((PDFDetails) reader.getSerializableExtra(PDFActivity.PDF_PAGE_INFO_ARG_NAME)).getDate();
  }

  private static String daysAgo(int days) {
    // Uses the default time zone; add with a negative count handles month and year rollover, so
    // one day back from January 1 gives December 31 of the year before.
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_YEAR, -days);
    return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
  }

  @Test
  public void ePaperAsksALoggedOutReaderToSubscribeOrLogInAndThenOpensTheIssue() throws Exception {
    MainActivity main = main();
    CoverFlowActivity covers = open(main, "E-Paper", CoverFlowActivity.class);
    FeatureCoverFlow flow = (FeatureCoverFlow) covers.findViewById(com.selsadex.pdf.R.id.pdf_coverflow);
    AppScreens.waitUntil("the covers", () -> flow.getAdapter() != null && flow.getChildCount() > 0);
    // Three covers are expected; picks 0 and 1 below are today's and yesterday's issues.
    assertEquals(3, flow.getAdapter().getCount());

    pick(covers, 0);
    LoginSubscribeFragment prompt = subscribePrompt(covers);
    assertNotNull("subscribe-or-login prompt", prompt);
    // While the prompt is up, nothing may have been started.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

    prompt.getDialog().findViewById(R.id.buttonLogin).performClick();
    logIn(covers);
    // peek leaves the intent queued so the next line can take it.
    AppScreens.waitUntil("the reader", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(daysAgo(0), issue(reader));
    assertEquals("login", AppScreens.lastEvent("loginEvent").getString("visitorCategory"));
    assertEquals("BH_PDF", AppScreens.lastEvent("screenView").getString("level2SiteName"));
    assertEquals("PDF_Index", AppScreens.lastEvent("screenView").getString("pageName"));
    // the reader reports its first page through the switcher
    Robolectric.buildActivity(PDFActivity.class, reader).setup();
    AppScreens.waitUntil("the page view", () -> "pdf".equals(AppScreens.lastEvent("screenView").getString("contentType")));
    String day = daysAgo(0);
    // chapter1 uses dashes: 20240514 is cut at 4 and 6 into 2024-05-14.
    assertEquals(day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6), AppScreens.lastEvent("screenView").getString("chapter1"));

    // logged in, the next pick opens the reader straight away
    pick(covers, 1);
    // Once logged in, no prompt is shown and the reader opens directly.
    assertNull(subscribePrompt(covers));
    assertEquals(daysAgo(1), issue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
  }

  @Test
  public void theLoginButtonTellsHowTheUsersLoginEnded() throws Exception {
    MainActivity main = main();
    main.btn_login.performClick();
    logIn(main, "not-the-password");
    // The failed login gives the first toast.
    AppScreens.waitUntil("the failure", () -> ShadowToast.getLatestToast() != null);
    assertEquals(main.getString(R.string.login_failed_msg), ShadowToast.getTextOfLatestToast());

    logIn(main);
    // A toast already exists from the failure, so this waits for a second one instead of any.
    AppScreens.waitUntil("the success", () -> ShadowToast.shownToastCount() == 2);
    assertEquals(main.getString(R.string.login_success_msg), ShadowToast.getTextOfLatestToast());
    // After a successful login the button's text turns into the logout label.
    assertEquals(main.getString(R.string.device_logout), main.btn_login.getText().toString());
  }

  @Test
  public void settingsShowTheLoggedOutRowsAndTheUserAfterALogin() throws Exception {
    MainActivity main = main();
    SettingsListView settings = open(main, "Settings", SettingsListView.class);
    ListView list = (ListView) settings.findViewById(com.selsadex.settingmodule.R.id.settings_list);
    // Each visible title, headers included, ends with '|'; the Logged out row marks the state
    // before login.
    assertEquals("Account|Logged out|Notifications|Push notifications|E-paper|Downloaded issues|Help|FAQ|Share this app"
        + "|Terms of use|Privacy policy|", shown(list));

    int login = 0;
    // Finds the row whose adapter item equals "Login"; the loop stops only on a match.
    while (!list.getAdapter().getItem(login).equals("Login")) {
      login++;
    }
    // getView with no convert view builds a fresh row to pass with the click.
    list.performItemClick(list.getAdapter().getView(login, null, list), login, login);
    logIn(settings);
    // Only the start of the list is compared; rows after Logged-in devices are not checked.
    AppScreens.waitUntil("the logged-in row", () -> shown(list).startsWith("Account|Logged in - " + USER + "|Logged-in devices|"));

    int faq = 0;
    while (!list.getAdapter().getItem(faq).equals("FAQ")) {
      faq++;
    }
    list.performItemClick(list.getAdapter().getView(faq, null, list), faq, faq);
    assertEquals("Settings", AppScreens.lastEvent("screenView").getString("level2SiteName"));
    assertEquals("FAQ", AppScreens.lastEvent("screenView").getString("pageName"));
  }

  /** The row titles the user sees, headers included. */
  private static String shown(ListView list) {
    StringBuilder texts = new StringBuilder();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      android.view.View row = list.getAdapter().getView(i, null, list);
      // Header rows are bare TextViews; other rows hold their title under txt_setting_title.
      TextView title = (TextView) (row instanceof TextView ? row : row.findViewById(com.selsadex.settingmodule.R.id.txt_setting_title));
      // Rows with no title or a hidden one add nothing to the result.
      if (title != null && title.getVisibility() == android.view.View.VISIBLE) {
        texts.append(title.getText()).append('|');
      }
    }
    return texts.toString();
  }
}
