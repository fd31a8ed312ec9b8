/*
 * Runs the e-paper module end to end under Robolectric against the server reached through
 * SharedStandIn: the module singleton starts the cover flow, a picked cover passes Host's login
 * gate, and the reader fills dated folders under root with pdfs, thumbnails, previews and
 * classifieds. setUp clears the singleton, the application token and the login preferences' object
 * so every test builds its module through module() with its own Host. Background work is awaited
 * with waitFor, which idles the main looper between polls. Tests that need classifieds loaded at
 * once swap RxJava's io scheduler for trampoline, and tearDown undoes it.
 */
package com.selsadex.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.martinappl.components.ui.containers.FeatureCoverFlow;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.AppScreens;
import com.ps.bt.login.security.LoginCrypto;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.classified.ClassifiedLoader;
import com.selsadex.bhandroid.util.DeviceInfo;
import com.selsadex.controller.PdfDisplayModuleSingleton;
import com.selsadex.controller.SPHApplication;
import com.selsadex.custom.HorizontalListViewSph;
import com.selsadex.custom.VerifySubscription;
import com.selsadex.custom.VerifyTagging;
import com.selsadex.custom.ViewPagerWithTapGestreDetection;
import com.selsadex.testjson.FeedConstants;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.SharedStandIn;

/**
 * The e-paper as the drawer opens it, against the stand-in server: covers, the host's sign-in gate,
 * reading an issue, a refused token, offline copies and clean-up.
 */
@RunWith(RobolectricTestRunner.class)
public class EPaperTest {

	static {
		// Runs once when the class loads, so SharedStandIn.server() is called before any test
		// sends a request.
		SharedStandIn.server();
	}

	/**
	 * The account signIn uses; its password is taken from SharedStandIn.
	 */
	private static final String USER = "amira";

	private Application app;
	private LoginPreferences prefs;
	private Host host;
	/**
	 * Issue files land in a subfolder of this path named by the issue's yyyyMMdd date.
	 */
	private String root;

	/** The host's side of the module as FragmentSwitcher implements it: the gate reads LoginPreferences. */
	private class Host implements VerifySubscription, VerifyTagging {
		/**
		 * Activities the gate turned back because no login was stored, one per refused pick.
		 */
		final List<Activity> loginPrompts = new ArrayList<Activity>();
		/**
		 * Tracking calls as short strings, e.g. "cover " + date + " 0" for a cover pick.
		 */
		final List<String> tags = new ArrayList<String>();

		@Override
		public void verifyLogin(Activity activity) {
			// Logged in goes straight to allowAccess; otherwise the activity is recorded and
			// nothing opens, which pick sees as a null intent.
			if (prefs.isLoggedIn()) {
				allowAccess();
			} else {
				loginPrompts.add(activity);
			}
		}

		@Override
		public void allowAccess() {
			// An empty token grants nothing: the module is never told the user is verified, so no
			// reader starts.
			if (!prefs.getToken().isEmpty()) {
				module().userVerifiedSuccessfully(prefs.getToken(), prefs.getUserName(), DeviceInfo.getDeviceId(app));
			}
		}

		@Override
		public void logoutUser() {
			// The only place the login flag is cleared; once the server refuses a token, the next
			// pick meets the prompt.
			prefs.setLoginStatus(false);
		}

		@Override
		public void userLoadedCoverPage(String paperId, int frontOrBack) {
			tags.add("cover " + paperId + " " + frontOrBack);
		}

		@Override
		public void userLoadPDFDate(String paperId) {
			tags.add("paper " + paperId);
		}

		@Override
		public void userLoadedPDFpage(String paperId, int pageIndex, String section, String category) {
			tags.add("page " + paperId + " " + pageIndex + " " + category);
		}
	}

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Sets the secure ANDROID_ID before any device id is read in the test.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "epaper-test-device");
		// Fresh preferences per test; Host's gate reads this object.
		prefs = new LoginPreferences(app, new LoginCrypto());
		host = new Host();
		root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + FeedConstants.FEED_TAG_ROOT_FOLDER;
		// the module keeps its first caller's context and callbacks; each test is a fresh app
		Field instance = PdfDisplayModuleSingleton.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Nulls the static instance by reflection, so the next module() call builds a new
		// singleton with this test's app and Host.
		instance.set(null, null);
		// Clears the application-wide token left by an earlier test.
		SPHApplication.setToken(null);
		// as the manifest's PicassoProvider does on a device
		Robolectric.setupContentProvider(PicassoProvider.class);
	}

	@After
	public void tearDown() {
		// Removes the io scheduler handler readFirstPage and the classified test install, so later
		// tests run io work on the real scheduler.
		RxJavaPlugins.reset();
	}

	private PdfDisplayModuleSingleton module() {
		// Once an instance exists, getInstance returns it and its first arguments hold, which is
		// why anUnreachablePaperFeedEndsWithAnAlert can fix its own paper URL before openEPaper.
		return PdfDisplayModuleSingleton.getInstance(app, Config.PDF_URL, Config.PDF_COVER_URL, Config.PDF_FOLDER,
				host, host, Config.PDF_USERNAME, Config.PDF_PASSWORD);
	}

	/** Signs in on the server as the login module does and keeps the session as LoginListenerImpl does. */
	private void signIn() throws Exception {
		Map<String, String> body = new HashMap<String, String>();
		body.put("username", USER);
		body.put("password", SharedStandIn.password(USER));
		body.put("deviceid", DeviceInfo.getDeviceId(app));
		body.put("devicename", "Robolectric");
		body.put("devicecode", "SPHONE");
		body.put("servicecode", "bh");
		// Logs in at the server's login endpoint and keeps the token from the JSON reply, then
		// writes name, token and flag as a successful login would.
		String token = SharedStandIn.signIn("login", body).get("token").getAsString();
		prefs.setUserName(USER);
		prefs.setToken(token);
		prefs.setLoginStatus(true);
	}

	/**
	 * Polls up to 200 times, 50 ms apart, about 10 seconds in all; the main looper is idled before
	 * each check so callbacks posted by background work run first.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		// Fails the test instead of hanging when the condition never holds.
		throw new AssertionError("timed out");
	}

	private static String daysAgo(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, -days);
		// Calendar rolls over month and year, so daysAgo(1) on the first of a month gives the
		// previous month's last day.
		return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
	}

	/** The drawer's "app_pdf" item: the module starts the cover flow. */
	private CoverFlowActivity openEPaper() throws Exception {
		PdfDisplayModuleSingleton module = module();
		module.setActionBarFont("bodoni_bold.ttf");
		module.setCaptionFont("bodoni_reg.ttf");
		// start() only asks for the cover flow; the activity is built here from the recorded
		// intent.
		module.start();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(CoverFlowActivity.class.getName(), intent.getComponent().getClassName());
		final CoverFlowActivity covers = Robolectric.buildActivity(CoverFlowActivity.class, intent).setup().get();
		final FeatureCoverFlow flow = (FeatureCoverFlow) covers.findViewById(R.id.pdf_coverflow);
		// The cover feed arrives asynchronously; the flow has an adapter and laid-out children
		// only after it does.
		waitFor(() -> flow.getAdapter() != null && flow.getChildCount() > 0);
		return covers;
	}

	/** Picks a cover; the reader the host opened, or null when the host did not open it. */
	private PDFActivity pick(CoverFlowActivity covers, int position) throws Exception {
		FeatureCoverFlow flow = (FeatureCoverFlow) covers.findViewById(R.id.pdf_coverflow);
		// The click reaches the flow's item listener, which asks Host.verifyLogin; an intent is
		// recorded only when the gate let the user through.
		flow.performItemClick(flow.getChildAt(position), position, position);
		Intent intent = shadowOf(app).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		assertEquals(PDFActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PDFActivity.class, intent).setup().get();
	}

	private static int pageCount(PDFActivity reader) {
		ViewPagerWithTapGestreDetection pager = (ViewPagerWithTapGestreDetection) reader.findViewById(R.id.pdf_pages);
		// Zero while the issue has not loaded, or when it never does.
		return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	private static String shownFile(View page) {
		// Returns the path the shown bitmap was decoded from, as Robolectric records it; a view
		// without a BitmapDrawable fails with ClassCastException.
		return shadowOf(((BitmapDrawable) ((android.widget.ImageView) page).getDrawable()).getBitmap()).getCreatedFromPath();
	}

	@Test
	public void coversShowAndTheGateRefusesWithoutASession() throws Exception {
		CoverFlowActivity covers = openEPaper();
		FeatureCoverFlow flow = (FeatureCoverFlow) covers.findViewById(R.id.pdf_coverflow);
		String today = daysAgo(0);

		// Three covers; the label turns yyyyMMdd into dd-MM-yyyy, with substring(6) the day, (4,
		// 6) the month and (0, 4) the year.
		assertEquals(3, flow.getAdapter().getCount());
		String label = today.substring(6) + "-" + today.substring(4, 6) + "-" + today.substring(0, 4);
		assertEquals(label, ((TextView) flow.getChildAt(0).findViewById(R.id.cover_Title)).getText().toString());
		final File cover = new File(root + "/" + today + "/coverpages/cover.jpg");
		// The cover image is saved to the day's coverpages folder in the background.
		waitFor(cover::exists);

		// logged out: the host is asked and shows its prompt; no reader opens
		assertNull(pick(covers, 0));
		// The pick still reports the cover to the tracking host although the gate refuses it.
		assertEquals(1, host.loginPrompts.size());
		assertTrue(host.tags.contains("cover " + today + " 0"));

		// the reader started with no issue (custom/SectionAdapter) shows nothing paid
		PDFActivity bare = Robolectric.buildActivity(PDFActivity.class, new Intent(app, PDFActivity.class)).setup().get();
		assertEquals(0, pageCount(bare));
		assertEquals(View.VISIBLE, bare.findViewById(R.id.pdf_reader_message).getVisibility());
	}

	@Test
	public void signedInUserReadsAnIssueWithItsThumbnails() throws Exception {
		signIn();
		CoverFlowActivity covers = openEPaper();
		// Cover position 1 is yesterday's issue, as the daysAgo(1) folder checks below confirm.
		final String date = daysAgo(1);
		final PDFActivity reader = pick(covers, 1);
		assertNotNull(reader);
		waitFor(() -> pageCount(reader) > 0);
		// The issue has three pages; the listed files are a subset of what the downloads leave,
		// awaited together with the index file.
		assertEquals(3, pageCount(reader));
		final String[] files = {"pdfs/A1.pdf", "pdfs/A2.pdf", "pdfs/S1.pdf", "thumbs/A1_tn.jpg", "thumbs/S1_tn.jpg", "previews/A1_pv.jpg", "previews/S1_pv.jpg"};
		waitFor(() -> {
			for (String file : files) {
				if (!new File(root + "/" + date + "/" + file).exists()) {
					return false;
				}
			}
			return new File(root + "/" + date + "/PdfJson.json").exists();
		});
		// One more idle lets callbacks posted after the last file appeared update the views.
		shadowOf(Looper.getMainLooper()).idle();

		ViewPagerWithTapGestreDetection pager = (ViewPagerWithTapGestreDetection) reader.findViewById(R.id.pdf_pages);
		// The first page shows its preview image, not the pdf.
		assertEquals(root + "/" + date + "/previews/A1_pv.jpg", shownFile(pager.getChildAt(0)));
		HorizontalListViewSph strip = (HorizontalListViewSph) reader.findViewById(R.id.pdf_thumbnails);
		waitFor(() -> strip.getChildCount() == 3);
		assertEquals(root + "/" + date + "/thumbs/S1_tn.jpg",
				shownFile(strip.getChildAt(2).findViewById(R.id.pdf_thumbnail_image)));
		assertTrue(host.tags.contains("paper " + date));
		// Page tags carry the zero-based index and the page's category.
		assertTrue(host.tags.contains("page " + date + " 0 Utama"));

		// swipe to the next page, then jump by thumbnail
		pager.setCurrentItem(1);
		assertTrue(host.tags.contains("page " + date + " 1 Utama"));
		// Thumbnail 2 moves the pager to page index 2, the S1 page, and logs a click whose label
		// joins the date as yyyy-MM-dd with the page name.
		strip.performItemClick(strip.getChildAt(2), 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(host.tags.contains("page " + date + " 2 Sukan"));
		Bundle click = AppScreens.lastEvent("clickEvent");
		assertEquals(date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) + "::S1", click.getString("clickLabel"));
		assertEquals("thumbnail navigation", click.getString("clickCategory"));
		// The status counts from one: index 2 reads as page 3 of 3.
		assertEquals("Page 3 of 3 · 3 downloaded", ((TextView) reader.findViewById(R.id.pdf_reader_status)).getText().toString());
	}

	/** Reading on past the thumbnails laid out and back again leaves one page highlighted. */
	@Test
	public void theStripHighlightsOnlyThePageBeingRead() {
		HorizontalListViewSph strip = new HorizontalListViewSph(app, null);
		List<View> cells = new ArrayList<View>();
		// Registers cells for positions 0 to 4, as the strip does while laying them out.
		for (int i = 0; i < 5; i++) {
			cells.add(new View(app));
			strip.storeViewAtPositionAndHighlightIfNeeded(cells.get(i), i);
		}
		// Page 5 has no stored cell; after 4, 5 and 1 only cell 1 may be coloured, so the
		// highlight on 4 must go even when the next page has no cell.
		for (int page : new int[] {4, 5, 1}) {
			strip.setHighlight(page);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; i < 5; i++) {
			boolean coloured = cells.get(i).getBackground() instanceof ColorDrawable
					&& ((ColorDrawable) cells.get(i).getBackground()).getColor() != 0;
			assertEquals("thumbnail " + i, i == 1, coloured);
		}
	}

	@Test
	public void refusedTokenSendsTheUserBackThroughTheGate() throws Exception {
		signIn();
		// the session ends on the server (e.g. signed out from another device); the app still holds the token
		Map<String, String> body = new HashMap<String, String>();
		body.put("username", USER);
		body.put("deviceid", DeviceInfo.getDeviceId(app));
		// Ends the session at the logout endpoint for the same device while prefs still holds the
		// token.
		SharedStandIn.signIn("logout", body);
		CoverFlowActivity covers = openEPaper();

		final PDFActivity reader = pick(covers, 0);
		assertNotNull(reader);
		// The reader opens because the local flag says logged in, then finishes once the server
		// refuses the token, and logoutUser clears the flag.
		waitFor(reader::isFinishing);
		assertEquals(0, pageCount(reader));
		assertFalse(prefs.isLoggedIn());

		// the next pick meets the sign-in prompt
		assertNull(pick(covers, 0));
		assertEquals(1, host.loginPrompts.size());
	}

	@Test
	public void savedIssueReadsOffline() throws Exception {
		signIn();
		final String date = daysAgo(0);
		final PDFActivity online = pick(openEPaper(), 0);
		// Waits for the index, a later preview, the last pdf and the cover list, so the offline
		// open finds them on disk.
		waitFor(() -> new File(root + "/" + date + "/PdfJson.json").exists()
				&& new File(root + "/" + date + "/previews/A2_pv.jpg").exists()
				&& new File(root + "/" + date + "/pdfs/S1.pdf").exists()
				&& new File(root + "/cover.json").exists());
		online.finish();

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network: the next open must work from saved files.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		CoverFlowActivity covers = openEPaper();
		FeatureCoverFlow flow = (FeatureCoverFlow) covers.findViewById(R.id.pdf_coverflow);
		assertEquals(3, flow.getAdapter().getCount());
		// the oldest cover, never laid out online, is not saved: its cell says so, and handed on
		// to a saved cover the cell drops the message
		View cell = flow.getAdapter().getView(2, null, flow);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.coverMessage).getVisibility());
		// Cell 2's view reused for cell 0 must hide the message again.
		assertEquals(View.GONE, flow.getAdapter().getView(0, cell, flow).findViewById(R.id.coverMessage).getVisibility());

		final PDFActivity reader = pick(covers, 0);
		// Offline, the issue still shows its three pages from the saved files.
		waitFor(() -> pageCount(reader) == 3);
		ViewPagerWithTapGestreDetection pager = (ViewPagerWithTapGestreDetection) reader.findViewById(R.id.pdf_pages);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(root + "/" + date + "/previews/A1_pv.jpg", shownFile(pager.getChildAt(0)));
	}

	@Test
	public void oldIssuesAreRemovedAndDownloadedOnesDeletedFromSettings() throws Exception {
		// Creates issue folders 9, 2 and 3 days back, each holding one empty A1.pdf.
		for (int days : new int[] {9, 2, 3}) {
			File page = new File(root + "/" + daysAgo(days) + "/" + FeedConstants.FEED_TAG_PDFS + "/A1.pdf");
			page.getParentFile().mkdirs();
			assertTrue(page.createNewFile());
		}
		// opening the e-paper removes issues older than a week
		openEPaper();
		// Removal runs in the background; only the 9-day folder is older than a week.
		waitFor(() -> !new File(root + "/" + daysAgo(9)).exists());

		// Settings → "Downloaded issues"
		Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
		// Returns the singleton from openEPaper; deletePdfByDate is given the settings activity,
		// which hosts the dialog.
		PdfDisplayModuleSingleton.getInstance(settings, Config.PDF_URL, Config.PDF_COVER_URL, Config.PDF_FOLDER,
				host, host, Config.PDF_USERNAME, Config.PDF_PASSWORD).deletePdfByDate(settings, Config.PDF_FOLDER);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.component_list);
		shadowOf(Looper.getMainLooper()).idle();
		// Two issues remain, oldest first, so the 3-day issue is row 0.
		assertEquals(2, list.getAdapter().getCount());
		String older = daysAgo(3);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(older.substring(6) + "-" + older.substring(4, 6) + "-" + older.substring(0, 4),
				((TextView) row.findViewById(R.id.component_date)).getText().toString());

		row.findViewById(R.id.component_delete).performClick();
		// Deleting removes the whole dated folder and its row, leaving the 2-day issue.
		assertFalse(new File(root + "/" + older).exists());
		assertTrue(new File(root + "/" + daysAgo(2)).exists());
		assertEquals(1, list.getAdapter().getCount());
	}

	/** Taps the current page at a point of its preview (the sample previews are 180 x 240 pixels). */
	private static void tapPage(PDFActivity reader, float x, float y) {
		ViewPagerWithTapGestreDetection pager = (ViewPagerWithTapGestreDetection) reader.findViewById(R.id.pdf_pages);
		SPHPDFLayoutView page = (SPHPDFLayoutView) pager.findViewWithTag(pager.getCurrentItem());
		// Scales from the 180 x 240 preview to the drawable's size, e.g. x 90 on a 360-pixel-wide
		// drawable becomes 180, then maps it through the image matrix into view coordinates.
		float[] point = {x * page.getDrawable().getIntrinsicWidth() / 180, y * page.getDrawable().getIntrinsicHeight() / 240};
		page.getImageMatrix().mapPoints(point);
		// Pages sit side by side in the pager, so the page's left edge is added and the pager's
		// scroll taken off.
		float viewX = point[0] + page.getLeft() - pager.getScrollX();
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, point[1] + page.getTop(), 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, viewX, point[1] + page.getTop(), 0));
		// Waits past the double-tap timeout so the detector settles on a single tap before the
		// test checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
	}

	/** Signed in, opens the issue of the given day once its first page shows its preview. */
	private PDFActivity readFirstPage(int daysAgo) throws Exception {
		signIn();
		// the classifieds load as the reader opens
		RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
		// The day count doubles as cover position: cover 0 is today, 1 yesterday.
		final PDFActivity reader = pick(openEPaper(), daysAgo);
		final ViewPagerWithTapGestreDetection pager = (ViewPagerWithTapGestreDetection) reader.findViewById(R.id.pdf_pages);
		final String preview = root + "/" + daysAgo(daysAgo) + "/previews/A1_pv.jpg";
		// Tag 0 is the first page, ready once its preview shows.
		waitFor(() -> pager.getChildCount() > 0 && preview.equals(shownFile(pager.findViewWithTag(0))));
		// lays the page out for the preview
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return reader;
	}

	@Test
	public void tapOnAClassifiedOffersItsContactsAndASpotShowsItsPopups() throws Exception {
		PDFActivity reader = readFirstPage(0);

		// the ad of page A1 spans y 20..80 from the top
		tapPage(reader, 90, 50);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		// Only the first two items, the contacts, are compared.
		assertEquals(Arrays.asList("Call 91234567", "E-mail sewa@rumah.example"), Arrays.asList(shadowOf(offer).getItems()).subList(0, 2));
		// Item 0 starts a dial intent with a tel: URI, not a call.
		shadowOf(offer).clickOnItem(0);
		Intent call = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals(Uri.parse("tel:91234567"), call.getData());
		offer.dismiss();

		// the interactive spot spans y 20..80 from the bottom, 160..220 from the top
		tapPage(reader, 90, 200);
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(popup.isShowing());
		assertEquals("Jualan Hari Raya", shadowOf(popup).getTitle().toString());
		assertEquals("Diskaun sehingga 50% di Pasar Raya Contoh hingga Ahad", shadowOf(popup).getMessage().toString());
		popup.dismiss();

		// between them is no ad: the tap only hides the bars
		tapPage(reader, 90, 120);
		// No new dialog: the latest is still the dismissed popup.
		assertEquals(popup, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(View.GONE, reader.findViewById(R.id.pdf_reader_bar).getVisibility());
	}

	@Test
	public void anExpiredClassifiedFileLeavesThePageReadable() throws Exception {
		// yesterday's index names a search file the server no longer has
		PDFActivity reader = readFirstPage(1);
		// The search file is missing, so no classified folder is written.
		assertFalse(new File(root + "/" + daysAgo(1) + "/classified").exists());

		tapPage(reader, 90, 50);
		// Without classifieds, a tap only hides the bars and the three pages stay.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(View.GONE, reader.findViewById(R.id.pdf_reader_bar).getVisibility());
		assertEquals(3, pageCount(reader));
	}

	@Test
	public void eachClassifiedLoadAsksTheBaseUrlItIsGiven() throws Exception {
		RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
		File folder = new File(app.getCacheDir(), "classified");
		List<Integer> ads = new ArrayList<>();
		// a server that is not there, then the classified server
		ClassifiedLoader.load("http://localhost:1/", daysAgo(0), folder, (found, spots) -> ads.add(found.size()));
		ClassifiedLoader.load(Config.CLASSIFIED_URL, daysAgo(0), folder, (found, spots) -> ads.add(found.size()));
		waitFor(() -> ads.size() == 2);
		// The unreachable server yields an empty result through the same callback.
		assertEquals(0, (int) ads.get(0));
		assertTrue(ads.get(1) > 0);
	}

	/** The reader whose paper feed cannot be reached tells the user and closes. */
	@Test
	public void anUnreachablePaperFeedEndsWithAnAlert() throws Exception {
		// no server answers at the module's paper address
		PdfDisplayModuleSingleton.getInstance(app, "http://localhost:1/pdf/", Config.PDF_COVER_URL, Config.PDF_FOLDER,
				host, host, Config.PDF_USERNAME, Config.PDF_PASSWORD);
		signIn();
		PDFActivity reader = pick(openEPaper(), 0);
		waitFor(reader::isFinishing);
		// The reader starts AlertActivity as it finishes.
		assertEquals(AlertActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
	}
}
