/*
 * Drives the gallery module's screens from start to finish under Robolectric. setUp registers
 * callbacks on GalleryModule that record tagging, share and video calls as strings, and sets the
 * highlight color and the fonts. open asks the module to start the full-screen gallery from a
 * plain host activity, then builds whichever activity class the started intent names. The tests
 * swipe the pager, tap thumbnails, share, play and close, then check the recorded strings and the
 * views each mode shows. They also check that reopening starts no extra Volley request threads and
 * that the coverflow sends photos and videos to the right places.
 */
package com.selsadex.gallerymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.martinappl.components.ui.containers.FeatureCoverFlow;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.selsadex.bhandroid.AppScreens;
import com.selsadex.gallerymodule.adapter.CoverflowCaptionAdapter;
import com.selsadex.gallerymodule.model.GalleryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryModuleScreensTest {

	/**
	 * Must differ from the 0x80000000 background of unselected thumbnails so that the highlight
	 * count in the first test means something.
	 */
	private static final int HIGHLIGHT = 0xFFFF8800;
	private final List<String> tags = new ArrayList<>();
	private final List<String> shares = new ArrayList<>();
	private final List<String> videos = new ArrayList<>();
	/**
	 * Records the url and the type, so a MOVIDEO play is recorded as "vid2 MOVIDEO".
	 */
	private final VideoCallback videoCallback = (url, type) -> videos.add(url + " " + type);
	private Activity host;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// The callbacks are set again in every setUp so that they write into this test instance's
		// fresh lists.
		GalleryModule module = GalleryModule.getInstance();
		module.setTaggingCallback((photoId, contentId, title, position, type, mode) ->
				tags.add(position + " " + photoId + " " + contentId + " " + title + " " + type + " " + mode));
		module.setSocialShareCallback((activity, imageUrl, articleUrl, title, caption) ->
				shares.add(imageUrl + " " + articleUrl + " " + title + " " + caption));
		module.setHighlightColor(HIGHLIGHT);
		module.setCaptionFont(Typeface.MONOSPACE);
		module.setActionBarFont(Typeface.SERIF);
	}

	/** Two photos of an article and a video, as RotatorPagerWebViewAdapter builds them. */
	private static ArrayList<GalleryModel> photos() {
		ArrayList<GalleryModel> list = new ArrayList<>();
		// Indexes 0 and 1 stay photos; index 2 becomes a MOVIDEO video with id vid2 and isPhoto
		// false, and all three share one title and one article URL.
		for (int i = 0; i < 3; i++) {
			GalleryModel model = new GalleryModel();
			model.setPath("http://127.0.0.1:1/photo" + i + ".jpg");
			model.setCaption("Caption " + i);
			model.setTitle("Article");
			model.setArticleUrl("http://news.test/a");
			if (i == 2) {
				model.setVideo("vid2");
				model.setType(GalleryModule.VIDEO_TYPES.MOVIDEO);
				model.setIsPhoto(false);
			}
			list.add(model);
		}
		return list;
	}

	/** Opens the gallery as the app does and builds the activity the module started. */
	@SuppressWarnings("unchecked")
	private FullscreenGalleryActivity open(int mode, int position) throws Exception {
		// The module only starts an activity on the host; Robolectric records the intent instead
		// of launching it, so the test builds the activity itself from that intent.
		GalleryModule.getInstance().loadFullscreenIntent(host, mode, photos(), position, videoCallback);
		Intent intent = shadowOf(host).getNextStartedActivity();
		// The class name is read from the intent, so the mode alone decides which
		// FullscreenGalleryActivity subclass gets built.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Runs posted work, such as setting up the first page, before the test reads any views.
		shadowOf(Looper.getMainLooper()).idle();
		return (FullscreenGalleryActivity) activity;
	}

	/** The page the pager shows. */
	private static View currentPage(FullscreenGalleryActivity activity) {
		return AppScreens.shownPage(activity.mViewPager);
	}

	/** Lets the pager's page scroll run to its end (Android advances it while drawing). */
	private static void settle(FullscreenGalleryActivity activity) {
		// Moves the clock forward one second so timed scroll steps run, calls computeScroll to
		// finish the pager's scroll, then idles again to handle what the page change posted, such
		// as the tagging call.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.mViewPager.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int background(View row) {
		// Expects thumbnail rows to have a plain ColorDrawable background; any other drawable
		// throws ClassCastException here.
		return ((ColorDrawable) row.getBackground()).getColor();
	}

	@Test
	public void captionThumbnailSocialGallerySwipesHighlightsSharesAndCloses() throws Exception {
		FullscreenGalleryActivity activity = open(GalleryModule.CAPTION_THUMBNAIL_SOCIAL_MODE, 1);
		// open returns the common base type, so this checks that this mode builds its own
		// subclass.
		assertTrue(activity instanceof FullscreenCaptionThumbnailSocialActivity);

		// Opens at the tapped photo, with its caption in the host's caption font and the title bar.
		TextView caption = currentPage(activity).findViewById(R.id.caption);
		assertEquals("Caption 1", caption.getText().toString());
		assertSame(Typeface.MONOSPACE, caption.getTypeface());
		TextView title = activity.findViewById(R.id.gallerymodule_title);
		assertEquals("Article", title.getText().toString());
		assertSame(Typeface.SERIF, title.getTypeface());
		// Opening at position 1 produces exactly one tag, for photo 1, before any swipe.
		assertEquals("1 http://127.0.0.1:1/photo1.jpg http://news.test/a Article photo 8", tags.get(0));

		// Swiping to the video highlights its thumbnail, tags it, and its play button calls the host.
		activity.mViewPager.setCurrentItem(2);
		// Lets the swipe finish, so the video page is current and its tag has been recorded.
		settle(activity);
		assertEquals("2 http://127.0.0.1:1/photo2.jpg http://news.test/a Article video 8", tags.get(1));
		HorizontalListView hl = activity.findViewById(R.id.gallerymodule_thumbnails);
		// getView is called directly for positions 2 and 1 to read the backgrounds the adapter
		// gives the selected row and an unselected row.
		assertEquals(HIGHLIGHT, background(hl.getAdapter().getView(2, null, hl)));
		assertEquals(0x80000000, background(hl.getAdapter().getView(1, null, hl)));
		// Counts highlighted rows among the children actually laid out; exactly one of them may
		// carry the highlight.
		int highlighted = 0;
		for (int i = 0; i < hl.getChildCount(); i++) {
			highlighted += background(hl.getChildAt(i)) == HIGHLIGHT ? 1 : 0;
		}
		assertEquals(1, highlighted);
		View play = currentPage(activity).findViewById(R.id.btn_play_video);
		assertEquals(View.VISIBLE, play.getVisibility());
		play.performClick();
		assertEquals("vid2 MOVIDEO", videos.get(0));

		// A thumbnail tap jumps to that photo; share hands the host the photo on screen.
		hl.performItemClick(hl.getChildAt(0), 0, 0);
		settle(activity);
		assertEquals(0, activity.mViewPager.getCurrentItem());
		assertEquals("0 http://127.0.0.1:1/photo0.jpg http://news.test/a Article photo 8", tags.get(2));
		activity.findViewById(R.id.gallerymodule_share).performClick();
		// Share passes the image URL, article URL, title and caption of the photo now on screen,
		// which after the jump is photo 0.
		assertEquals("http://127.0.0.1:1/photo0.jpg http://news.test/a Article Caption 0", shares.get(0));

		activity.findViewById(R.id.gallerymodule_close).performClick();
		// Close finishes the gallery activity.
		assertTrue(activity.isFinishing());
	}

	/** Each mode shows only its parts: captions, the thumbnail strip, the share button. */
	@Test
	public void modesShowTheirParts() throws Exception {
		// Each row holds the mode, the expected activity class, then whether captions, the
		// thumbnail strip and the share button are shown.
		Object[][] modes = {
				{GalleryModule.ORIGINAL_MODE, FullscreenActivity.class, false, false, false},
				{GalleryModule.THUMBNAIL_MODE, FullscreenThumbnailActivity.class, false, true, false},
				{GalleryModule.CAPTION_SOCIAL_MODE, FullscreenCaptionSocialActivity.class, true, false, true},
		};
		for (Object[] mode : modes) {
			FullscreenGalleryActivity activity = open((Integer) mode[0], 0);
			assertSame(mode[1], activity.getClass());
			TextView caption = currentPage(activity).findViewById(R.id.caption);
			// A mode without captions may have no caption view at all, so a null view counts as
			// not shown.
			assertEquals(mode[2], caption != null && "Caption 0".equals(caption.getText().toString()));
			assertEquals(mode[3], activity.findViewById(R.id.gallerymodule_thumbnails).getVisibility() == View.VISIBLE);
			assertEquals(mode[4], activity.findViewById(R.id.gallerymodule_share).getVisibility() == View.VISIBLE);
			// Each activity is closed before the next mode opens; every open reads the next intent
			// the host started.
			activity.findViewById(R.id.gallerymodule_close).performClick();
			assertTrue(activity.isFinishing());
		}
	}

	/** Opening the gallery again starts no more request threads: each adapter kind keeps one queue. */
	@Test
	public void reopeningTheGalleryStartsNoNewRequestThreads() throws Exception {
		int[] modes = {GalleryModule.ORIGINAL_MODE, GalleryModule.THUMBNAIL_MODE, GalleryModule.CAPTION_THUMBNAIL_SOCIAL_MODE};
		// The first round opens each kind of gallery, so any request queue a mode creates exists
		// before the threads are counted.
		for (int mode : modes) open(mode, 0).finish();
		long threads = requestThreads();
		// The second round must reuse those queues; one extra queue would add dispatcher threads
		// and change the count.
		for (int mode : modes) open(mode, 0).finish();
		assertEquals(threads, requestThreads());
	}

	private static long requestThreads() {
		// Counts live Volley NetworkDispatcher threads across the whole JVM, not only those of the
		// gallery.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
	}

	@Test
	public void coverflowOpensPhotosFullscreenAndPlaysVideoItems() {
		// 300 and 200 are the coverflow height and the item width that are checked below.
		GalleryModule.getInstance().loadCoverflowIntent(host, GalleryModule.CAPTION_THUMBNAIL_SOCIAL_MODE, photos(), 300, 200, videoCallback);
		Intent intent = shadowOf(host).getNextStartedActivity();
		CoverflowActivity activity = Robolectric.buildActivity(CoverflowActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		FeatureCoverFlow coverFlow = activity.findViewById(R.id.gallerymodule_coverflow);
		assertTrue(coverFlow.getAdapter() instanceof CoverflowCaptionAdapter);
		assertEquals(300, coverFlow.getHeight());
		assertEquals(200, coverFlow.getChildAt(0).getWidth());

		// A photo opens the full-screen gallery at that photo.
		coverFlow.performItemClick(coverFlow.getChildAt(1), 1, 1);
		Application app = RuntimeEnvironment.getApplication();
		Intent fullscreen = shadowOf(app).getNextStartedActivity();
		assertEquals(FullscreenCaptionThumbnailSocialActivity.class.getName(), fullscreen.getComponent().getClassName());
		assertEquals(1, fullscreen.getIntExtra(GalleryModule.G_PHOTO_INITIAL_POSITION, -1));

		// A video item goes to a video player with its own address.
		coverFlow.performItemClick(null, 2, 2);
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("vid2", video.getDataString());
		assertEquals("video/*", video.getType());
	}
}
