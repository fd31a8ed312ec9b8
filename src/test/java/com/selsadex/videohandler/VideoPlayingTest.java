/*
 * Plays videos through the app under Robolectric, with catalog answers served by the SharedStandIn
 * server started in the static initializer. A video is requested either from the video list in the
 * side menu or directly through SPHVideoManager. The FollowedStarts shadow captures each activity
 * start, and startedPlayerScreen builds VideoActivity from the single captured Intent. setUp
 * empties that shared list before every test. playerOf waits until the view plays or the screen
 * closes. The stop and lifecycle steps then check when the player finishes.
 */
package com.selsadex.videohandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selsadex.bhandroid.AppScreens;
import com.selsadex.bhandroid.adapter.VideoListAdapter;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import standin.SharedStandIn;

/**
 * The video player (issue 8): a video tapped in the video list, a playlist, a URL and an unknown
 * id, with the Brightcove catalog answered by the stand-in server (stubs/standin-data/videos.json).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-port", shadows = VideoPlayingTest.FollowedStarts.class)
public class VideoPlayingTest {
  static {
    // Runs as soon as the class loads, before any test code can load Config, so the app's base
    // address already points at this server.
    SharedStandIn.server();
  }

  /**
   * SPHVideoManager keeps the Application of the test that made it (a real process has only one),
   * and Robolectric gives every test a new one, so its activity starts reach an earlier test's
   * instrumentation. This keeps every activity start, whichever instrumentation makes it.
   */
  @Implements(Instrumentation.class)
  public static class FollowedStarts extends ShadowInstrumentation {
    /**
     * Static because every test gets a new instrumentation shadow while starts may come through an
     * older one; the list therefore outlives each test and setUp must clear it.
     */
    static final List<Intent> started = new ArrayList<>();

    @Implementation
    @Override
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
        Activity target, Intent intent, int requestCode, Bundle options) {
      started.add(intent);
      // Only records the start; the real start still happens as usual.
      return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }
  }

  @Before
  public void setUp() {
    FollowedStarts.started.clear();
  }

  /** Opens the screen the last activity start asked for, as Android would. */
  private static ActivityController<VideoActivity> startedPlayerScreen() {
    // Exactly one start is expected: none means the request opened nothing, and two would mean it
    // launched more than one screen.
    assertEquals(1, FollowedStarts.started.size());
    Intent intent = FollowedStarts.started.get(0);
    assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
    // setup() takes the activity through create, start and resume, as a real launch would.
    return Robolectric.buildActivity(VideoActivity.class, intent).setup();
  }

  private static VideoActivity startedPlayer() {
    return startedPlayerScreen().get();
  }

  /** Runs the main looper for a while, long enough for any stand-in answer to be handled. */
  private static void idleForAnswers() throws InterruptedException {
    // Polls for about 1000 ms of wall time, idling the main looper every 10 ms, because answers
    // are posted from background threads and a single idle could run before they arrive.
    for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private static BrightcoveExoPlayerVideoView playerOf(VideoActivity player) throws InterruptedException {
    BrightcoveExoPlayerVideoView view = player.findViewById(R.id.brightcove_video_view);
    // Waiting for either outcome keeps a screen that closes on an error from hanging the test;
    // after that the progress bar must be hidden.
    AppScreens.waitUntil("the video", () -> view.isPlaying() || player.isFinishing());
    assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
    return view;
  }

  @Test
  public void playsAVideoTappedInTheVideoListAndClosesWhenItEnds() throws Exception {
    AppScreens.createProviders();
    Activity main = AppScreens.startFromSplash();
    ExpandableListView menu = main.findViewById(com.selsadex.bhandroid.R.id.list_slidermenu);
    // The menu is complete at 11 groups; the index of the Videos group is then found by name
    // rather than fixed.
    AppScreens.waitUntil("the menu", () -> menu.getExpandableListAdapter().getGroupCount() == 11);
    int videos = 0;
    while (!menu.getExpandableListAdapter().getGroup(videos).equals("Videos")) videos++;
    int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(videos));
    // getChildAt counts only the views on screen, so the flat position is turned into a child
    // index by subtracting the first visible position.
    menu.performItemClick(menu.getChildAt(flat - menu.getFirstVisiblePosition()), flat, menu.getItemIdAtPosition(flat));
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = ((PullToRefreshListView) main.findViewById(com.selsadex.bhandroid.R.id.pull_list)).getRefreshableView();
    // the list shows the videos of the app's playlist, 1001: 2003, 2002, ...
    AppScreens.waitUntil("the video list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);

    // Drops the starts made while reaching the main screen, so startedPlayer sees only the one
    // this tap causes.
    FollowedStarts.started.clear();
    // Position 1 is the second row, which is video 2002 in the list order 2003, 2002, and so on.
    list.performItemClick(null, 1, 0);
    VideoActivity player = startedPlayer();
    assertEquals("2002", FollowedStarts.started.get(0).getStringExtra(VideoActivity.INTENT_EXTRA_VIDEO_ID));
    // The screen-view event for the player carries the content type and the video's name as the
    // page name.
    Bundle videoView = AppScreens.lastEvent("screenView");
    assertEquals("video", videoView.getString("contentType"));
    assertEquals("Cup final highlights", videoView.getString("pageName"));
    BrightcoveExoPlayerVideoView view = playerOf(player);
    assertTrue(view.isPlaying());
    assertFalse(player.isFinishing());

    view.stopPlayback();
    // Stopping the only video ends it, and the player closes in response.
    assertTrue(player.isFinishing());
  }

  @Test
  public void playsAPlaylistAndClosesAfterItsLastVideo() throws Exception {
    SPHVideoManager.getInstance(RuntimeEnvironment.getApplication()).playAllVideos("1002");
    ActivityController<VideoActivity> screen = startedPlayerScreen();
    VideoActivity player = screen.get();
    BrightcoveExoPlayerVideoView view = playerOf(player);
    assertTrue(view.isPlaying());

    view.stopPlayback();
    // In a playlist, the end of one video does not close the player while further videos remain.
    assertFalse(player.isFinishing());
    // the user leaves the player and comes back: the playlist goes on where it was
    screen.pause().stop().restart().start().resume();
    // Lets any answers fetched again on return be handled before the next stop, which the test
    // expects to end the playlist and close the player.
    idleForAnswers();
    view.stopPlayback();
    assertTrue(player.isFinishing());
  }

  @Test
  public void videoListsAskedForTogetherEachGetTheirOwnVideos() throws Exception {
    List<String> first = new ArrayList<>();
    List<String> second = new ArrayList<>();
    SPHVideoManager manager = SPHVideoManager.getInstance(RuntimeEnvironment.getApplication());
    // Both requests go out back to back without waiting, so the manager holds two at once, and
    // each callback must still get only its own videos.
    manager.getVideoList(Arrays.asList("2001", "2002"), idsInto(first));
    manager.getVideoList(Collections.singletonList("2003"), idsInto(second));
    AppScreens.waitUntil("both lists", () -> !first.isEmpty() && !second.isEmpty());
    // Extra idling lets any late or swapped callback land before the asserts, which expect exactly
    // one call per list.
    idleForAnswers();
    assertEquals(Collections.singletonList("2001 2002"), first);
    assertEquals(Collections.singletonList("2003"), second);
  }

  /** Records each list the callback gets as its sorted ids. */
  private static VideoListCallback idsInto(List<String> calls) {
    return new VideoListCallback() {
      @Override public void onSuccess(List<Video> videos) {
        // Sorting removes any dependence on the order the catalog returns videos: ids 2002 and
        // 2001 are stored as "2001 2002".
        calls.add(videos.stream().map(Video::getId).sorted().collect(Collectors.joining(" ")));
      }

      @Override public void onFail(String error) {
        // The error text is stored in the same list, so a failure shows up as that message in the
        // failing equality assertion.
        calls.add(error);
      }
    };
  }

  @Test
  public void aReusedRowOfAVideoWithoutAStillShowsThePlaceholder() throws Exception {
    AppScreens.createProviders();
    Map<String, Object> withStill = new HashMap<>();
    withStill.put(Video.Fields.NAME, "Riverside park opening");
    withStill.put(Video.Fields.STILL_IMAGE_URI, URI.create(SharedStandIn.server().baseUrl() + "images/v3.png"));
    withStill.put(Video.Fields.DURATION, 64000);
    // A copy of the same properties with only the still removed, so the two rows differ in that
    // field alone.
    Map<String, Object> withoutStill = new HashMap<>(withStill);
    withoutStill.remove(Video.Fields.STILL_IMAGE_URI);
    VideoListAdapter adapter = new VideoListAdapter(RuntimeEnvironment.getApplication(),
        new ArrayList<>(Arrays.asList(new Video(withStill, null), new Video(withoutStill, null))));
    ListView list = new ListView(RuntimeEnvironment.getApplication());

    View row = adapter.getView(0, null, list);
    ImageView thumbnail = row.findViewById(com.selsadex.bhandroid.R.id.video_thumbnail);
    // The still image loads asynchronously; the test waits until it is shown as a bitmap.
    AppScreens.waitUntil("the still", () -> thumbnail.getDrawable() instanceof BitmapDrawable);
    // Passing row back in as the reused view is the case under test: for a video with no still,
    // the first video's bitmap must be replaced by the GradientDrawable placeholder.
    adapter.getView(1, row, list);
    assertTrue(thumbnail.getDrawable() instanceof GradientDrawable);
  }

  @Test
  public void playsAUrlThatHasNoCatalogProperties() throws Exception {
    // A direct media file with no catalog id, so the player gets no catalog properties for it.
    String url = SharedStandIn.server().baseUrl() + "files/clip.mp4";
    SPHVideoManager.getInstance(RuntimeEnvironment.getApplication()).playVideoWithURL(url);
    VideoActivity player = startedPlayer();
    BrightcoveExoPlayerVideoView view = playerOf(player);
    assertTrue(view.isPlaying());

    view.stopPlayback();
    assertTrue(player.isFinishing());
  }

  @Test
  public void tellsTheUserAboutAnUnknownVideoAndCloses() throws Exception {
    // Id 9999 is unknown to the catalog; the test expects the server's 404, which the catalog
    // turns into an error text ending in a toast.
    SPHVideoManager.getInstance(RuntimeEnvironment.getApplication()).playVideo("9999");
    VideoActivity player = startedPlayer();
    AppScreens.waitUntil("the answer", player::isFinishing);
    // The toast text is also the assertion message, so a failure shows what the user was told.
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("404"));
    assertFalse(((BrightcoveExoPlayerVideoView) player.findViewById(R.id.brightcove_video_view)).isPlaying());
  }
}
