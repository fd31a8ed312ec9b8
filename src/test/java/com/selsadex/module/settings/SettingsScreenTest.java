/*
 * Opens the settings list through the Settings singleton with a Host that records what reaches it,
 * then reads rows back through the ListView's adapter: shown collects the visible titles, while
 * row and tap find a row by its adapter item. Host changes the login state itself and calls
 * settingUpdateListView, so a test sees the rebuilt list right after a tap. Push state is read
 * from and written to SPHFCMNotification, so a switch change outlives the screen and shows on the
 * next open. Each open marks the module as shown, requires that SettingsListView was started, and
 * builds that activity from the recorded intent.
 */
package com.selsadex.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.selsadex.bhandroid.fcmnotification.SPHFCMNotification;
import com.selsadex.controller.SPHApplication;
import com.selsadex.settingmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The settings screen as the drawer's switchers open it, with a host that answers as they do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SPHApplication.class)
public class SettingsScreenTest {

	/** Answers like FragmentSwitcher: login state and e-mail, push through SPHFCMNotification, codes recorded. */
	static class Host implements SettingsModuleCallback {
		/**
		 * Starts false, so a new Host opens the logged-out list unless a test sets it first; open
		 * passes it to showSettingsScreenFromJson.
		 */
		boolean loggedIn;
		/**
		 * Action codes of row taps, in the order the list delivered them.
		 */
		List<Integer> codes = new ArrayList<>();
		/**
		 * Switch changes as "code=checked", e.g. "3=false" when push is turned off.
		 */
		List<String> toggles = new ArrayList<>();

		@Override public void settingItemClicked(int actionCode, Activity activity) { codes.add(actionCode); }
		@Override public String settingUserEmail() { return "reader@news.test"; }
		@Override public boolean settingLoginStatus() { return loggedIn; }

		/** Stands for the login or logout finishing: the switcher then refreshes the list. */
		@Override public void settingLoginClicked(Activity activity) {
			// Flips the state and writes it into the singleton's loginStatus before refreshing, so
			// the rebuilt list shows the new state; the same row thus logs in and then out.
			loggedIn = !loggedIn;
			Settings.getInstance().loginStatus = loggedIn;
			Settings.getInstance().settingUpdateListView();
		}

		@Override public void settingToggleChanged(Activity activity, int actionCode, boolean isChecked) {
			toggles.add(actionCode + "=" + isChecked);
			// Only code 3, the push row, is passed on, stored as "1" or "0".
			if (actionCode == 3) SPHFCMNotification.getInstance().togglePushPrefence(isChecked ? "1" : "0");
		}

		/**
		 * Ignores actionCode: every switch row reports the push setting.
		 */
		@Override public boolean settingSwitchStatus(int actionCode) {
			return SPHFCMNotification.getInstance().getPushSettingStatus();
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();

	private SettingsListView open(Host host) {
		// Marked shown before the screen is requested.
		Settings.getInstance().setSettingModuleisShown(true);
		Settings.getInstance().showSettingsScreenFromJson(app, host, host.loggedIn);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(SettingsListView.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(SettingsListView.class, started).setup().get();
	}

	private static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.settings_list);
	}

	private static View row(Activity screen, String title) {
		ListView list = list(screen);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matches the adapter item, which can differ from the displayed title: the login row's
			// item is "Login" while it reads "Logged out". A null convertView inflates a fresh
			// row.
			if (list.getAdapter().getItem(i).equals(title)) return list.getAdapter().getView(i, null, list);
		}
		throw new AssertionError("no row " + title);
	}

	/** The texts the user sees, headers included, in order. */
	private static List<String> shown(Activity screen) {
		ListView list = list(screen);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View view = list.getAdapter().getView(i, null, list);
			// A row that is itself a TextView, such as a header, is read directly; hidden or
			// absent titles are skipped, so adapter positions and list indexes differ.
			TextView text = (TextView) (view instanceof TextView ? view : view.findViewById(R.id.txt_setting_title));
			if (text != null && text.getVisibility() == View.VISIBLE) texts.add(text.getText().toString());
		}
		return texts;
	}

	private static void tap(Activity screen, String title) {
		ListView list = list(screen);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i).equals(title)) {
				// Passes i as both position and id so the list's item click listener runs as for a
				// tap on screen.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	@Test public void rowsFollowLoginAndLogout() {
		Host host = new Host();
		SettingsListView screen = open(host);
		assertEquals(Arrays.asList("Account", "Logged out", "Notifications", "Push notifications", "E-paper",
				"Downloaded issues", "Help", "FAQ", "Share this app", "Terms of use", "Privacy policy"), shown(screen));

		// The empty devices row, reused for the login row, must give a proper login row.
		ListView list = list(screen);
		// Adapter position 2 is the hidden devices row that shown() leaves out; its view is handed
		// to position 1 as convertView.
		View emptyRow = list.getAdapter().getView(2, null, list);
		View loginRow = list.getAdapter().getView(1, emptyRow, list);
		assertEquals("Logged out", ((TextView) loginRow.findViewById(R.id.txt_setting_title)).getText().toString());

		// The item stays "Login" in both states: the first tap logs in, the second logs out
		// through Host.
		tap(screen, "Login");
		assertTrue(shown(screen).containsAll(Arrays.asList("Logged in - reader@news.test", "Logged-in devices")));
		assertFalse(shown(screen).contains("Logged out"));

		tap(screen, "Login");
		assertTrue(shown(screen).contains("Logged out"));
		assertFalse(shown(screen).contains("Logged-in devices"));
	}

	@Test public void pushSwitchIsKeptAcrossStarts() {
		Host host = new Host();
		// The first open reads the push setting through Host, which starts out on.
		Switch push = (Switch) row(open(host), "Push notifications").findViewById(R.id.onOffSwitch);
		assertEquals(View.VISIBLE, push.getVisibility());
		assertTrue(push.isChecked());
		// Unchecking fires the switch listener, which reaches Host with code 3 and stores "0".
		push.setChecked(false);
		assertEquals(Arrays.asList("3=false"), host.toggles);

		// A new Host and screen read the stored value, so the switch opens unchecked.
		Switch again = (Switch) row(open(new Host()), "Push notifications").findViewById(R.id.onOffSwitch);
		assertFalse(again.isChecked());
		assertFalse(SPHFCMNotification.getInstance().getPushSettingStatus());
	}

	/** ListView hands a row's view on to another row as the user scrolls. */
	@Test public void aScrolledInRowShowsItselfNotTheRowBefore() {
		Host host = new Host();
		ListView list = list(open(host));
		// Builds row 12 from a view already bound to row 5, as ListView does during a scroll; the
		// result must show its own title and no switch.
		View privacy = list.getAdapter().getView(12, list.getAdapter().getView(5, null, list), list);
		assertEquals("Privacy policy", ((TextView) privacy.findViewById(R.id.txt_setting_title)).getText().toString());
		assertEquals(View.GONE, privacy.findViewById(R.id.onOffSwitch).getVisibility());

		// Likewise row 11 from row 3's view: its title must be visible whatever the earlier row
		// set.
		View terms = list.getAdapter().getView(11, list.getAdapter().getView(3, null, list), list);
		assertEquals(View.VISIBLE, terms.findViewById(R.id.txt_setting_title).getVisibility());
	}

	@Test public void fingerprintRowOnlyWithBiometricsAndLogin() {
		Host host = new Host();
		host.loggedIn = true;
		// Logged in but without the fingerprint feature, the row stays out.
		assertFalse(shown(open(host)).contains("Fingerprint login"));

		// Declaring the feature and detected hardware brings the row in on the next open with the
		// same Host.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
		ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
		fingerprints.setIsHardwareDetected(true);
		SettingsListView screen = open(host);
		assertTrue(shown(screen).contains("Fingerprint login"));

		// No fingerprint enrolled yet: the device settings are offered and the host is not told.
		((Switch) row(screen, "Fingerprint login").findViewById(R.id.onOffSwitch)).setChecked(true);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(host.toggles.isEmpty());

		// With one fingerprint enrolled, checking the switch reaches Host as code 9.
		fingerprints.setDefaultFingerprints(1);
		((Switch) row(screen, "Fingerprint login").findViewById(R.id.onOffSwitch)).setChecked(true);
		assertEquals(Arrays.asList("9=true"), host.toggles);
	}

	@Test public void rowTapsReachTheHostWithTheirCodes() {
		Host host = new Host();
		SettingsListView screen = open(host);
		tap(screen, "Logged-in devices");
		// Logged out, the devices row is hidden and a tap on it sends no code.
		assertTrue(host.codes.isEmpty());

		host.loggedIn = true;
		Settings.getInstance().settingUpdateListView();
		for (String title : Arrays.asList("Account", "Logged-in devices", "Downloaded issues", "FAQ", "Share this app")) {
			tap(screen, title);
		}
		// Five rows are tapped but four codes arrive, in tap order.
		assertEquals(Arrays.asList(2, 4, 5, 7), host.codes);

		tap(screen, "Terms of use");
		// Terms of use is handled by the screen itself: it starts WebActivity, which loads a
		// bundled asset page.
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
		assertEquals("file:///android_asset/settings/terms.html",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.settings_webview)).getLastLoadedUrl());

		// Close finishes the list and starts nothing further.
		screen.findViewById(R.id.settings_close).performClick();
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
