package com.selsadex.bhandroid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selsadex.bhandroid.AppScreens;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.activities.ArticleDetailActivity;
import com.selsadex.bhandroid.activities.MainActivity;
import com.selsadex.bhandroid.activities.SearchResultActivity;
import com.selsadex.bhandroid.ormlite.table.PhotoGalleryTable;
import com.selsadex.bhandroid.ormlite.table.SourceTable;
import com.selsadex.bhandroid.util.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.SharedStandIn;

/** The two ways into the full-screen gallery: the photo section's grid and an article's photos. */
@RunWith(RobolectricTestRunner.class)
public class GalleryEntryTest {
  static {
    // The static initializer runs when the class loads, so the server is there when the app first
    // asks it for data.
    SharedStandIn.server();
  }

  /**
   * getNextStartedActivity takes the intent off Robolectric's queue, so each started activity is
   * checked once and a later call sees only newer ones.
   */
  private static void assertOpensTheGallery(Activity from) {
    String started = shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    // Any activity of the gallery module whose name starts with Fullscreen and ends with Activity
    // counts, for example FullscreenActivity or FullscreenPhotoActivity.
    assertTrue(started, started.matches("com\\.selsadex\\.gallerymodule\\.Fullscreen\\w*Activity"));
  }

  /**
   * A phone-sized portrait screen, so the drawer and grid lay out their rows and the clicked rows
   * have views.
   */
  @Test
  @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-port")
  public void aPhotoOfTheGridOrAnArticleOpensTheGallery() throws Exception {
    AppScreens.createProviders();
    MainActivity main = (MainActivity) AppScreens.startFromSplash();
    ExpandableListView menu = main.findViewById(R.id.list_slidermenu);
    // The menu has 11 groups once it has loaded; the loop below then finds the Photos group by its
    // title and throws an index error if no group has that title.
    AppScreens.waitUntil("the menu", () -> menu.getExpandableListAdapter().getGroupCount() == 11);
    int photos = 0;
    while (!menu.getExpandableListAdapter().getGroup(photos).equals("Photos")) photos++;
    // The click needs the group's flat list position and the on-screen child at that position, so
    // the row must be visible.
    int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(photos));
    menu.performItemClick(menu.getChildAt(flat - menu.getFirstVisiblePosition()), flat, menu.getItemIdAtPosition(flat));
    // Runs the fragment transaction the click posted, so frame_container holds the new fragment.
    shadowOf(Looper.getMainLooper()).idle();
    Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    assertTrue(shown instanceof GalleryFragment);
    PullToRefreshGridView pullGrid = shown.getView().findViewById(R.id.pull_grid);
    GridView grid = pullGrid.getRefreshableView();
    AppScreens.waitUntil("the photo grid", () -> AppScreens.showsRows(grid));
    // A click with no view at position 0 is enough for the grid's item click listener.
    grid.performItemClick(null, 0, grid.getItemIdAtPosition(0));
    assertOpensTheGallery(main);
    // a pull empties the photos until the first page is back: a tap meanwhile opens nothing
    AppScreens.pull(pullGrid);
    // The grid has no photos now, so position 0 maps to no photo.
    grid.performItemClick(null, 0, 0);
    assertEquals(main.getString(R.string.preview_not_available), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(main).getNextStartedActivity());

    // an article's photos, as the page's link hands them to the web view client
    Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
        .putExtra(Constant.KEY_INTENT_SEARCHKEYWORD, "rail");
    // setup() takes the activity through create, start and resume, which starts the search.
    SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
    ListView list = ((PullToRefreshListView) results.findViewById(R.id.pull_list)).getRefreshableView();
    AppScreens.waitUntil("the results", () -> AppScreens.showsRows(list));
    SourceTable article = null;
    // Walks the rows until one is an article with at least one photo, clicks it once and stops;
    // rows that are not SourceTable are skipped, and no such row at all runs past the list's end.
    for (int i = 0; article == null; i++) {
      if (list.getItemAtPosition(i) instanceof SourceTable && ((SourceTable) list.getItemAtPosition(i)).photogallery.size() > 0) {
        article = (SourceTable) list.getItemAtPosition(i);
        list.performItemClick(null, i, 0);
      }
    }
    // Robolectric only records the intent, so the detail activity is built from it by hand.
    ActivityController<ArticleDetailActivity> opened =
        Robolectric.buildActivity(ArticleDetailActivity.class, shadowOf(results).getNextStartedActivity()).setup();
    ArticleDetailActivity detail = opened.get();
    shadowOf(Looper.getMainLooper()).idle();
    WebView page = null;
    // Only the page shown in the pager has its user-visible hint set; its rotator_webView gets the
    // link.
    for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
      if (f.getUserVisibleHint()) page = f.getView().findViewById(R.id.rotator_webView);
    }
    // One object per photo with image, caption and an empty video, for example two photos give a
    // two-element array, which is then URI-encoded into the link.
    JSONArray items = new JSONArray();
    for (PhotoGalleryTable photo : article.photogallery) {
      items.put(new JSONObject().put("image", photo.large).put("caption", photo.caption).put("video", ""));
    }
    // True means the client handled the link itself instead of loading it.
    assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "iwm://photo/" + Uri.encode(items.toString())));
    assertOpensTheGallery(detail);
    // its pages leave the shared font-size listeners, as when the user goes back
    opened.destroy();
  }
}
