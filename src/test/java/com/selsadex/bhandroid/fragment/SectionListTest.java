/*
 * Opens the Business section through the drawer and checks its article rows and date headers, the
 * second page loaded when the last row is selected, the screen-view event for that page, and a
 * pull that brings back page 1 alone and drops the stored page 2. A second test stores a
 * one-article listing whose photo address is blank and checks that its row hides the thumbnail. A
 * third removes the top flag from b01 in the server's article list, pulls the home list and checks
 * the rotator shows the headline of the new current story. The helpers idle the main looper for
 * 100 ms before reading the adapter.
 */
package com.selsadex.bhandroid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selsadex.bhandroid.AppScreens;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.activities.MainActivity;
import com.selsadex.bhandroid.adapter.SectionListAdapter;
import com.selsadex.bhandroid.gsonmodel.SectionListingGson;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.SharedStandIn;
import standin.StandInServer;

/**
 * A section's list as the drawer opens it: date headers, the next page at the end of the list,
 * and pull to refresh. The stand-in's Business section has 8 articles, 6 a page: b01-b03 on
 * 14 May, b04-b06 on 13 May, b07-b08 on 12 May.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class SectionListTest {
  static {
    // Started when the class loads, before the app in any test asks for data.
    SharedStandIn.server();
  }

  @Test
  public void listsDaysUnderHeadersLoadsTheNextPageAtTheEndAndReloadsOnPull() throws Exception {
    AppScreens.createProviders();
    MainActivity main = (MainActivity) AppScreens.startFromSplash();
    ExpandableListView menu = main.findViewById(R.id.list_slidermenu);
    // The menu has loaded once it shows 11 groups; the loop below finds the Business group by its
    // title.
    AppScreens.waitUntil("the menu", () -> menu.getExpandableListAdapter().getGroupCount() == 11);
    int business = 0;
    while (!menu.getExpandableListAdapter().getGroup(business).equals("Business")) business++;
    int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(business));
    // Clicks the group's on-screen row, worked out from its flat position minus the first visible
    // position.
    menu.performItemClick(menu.getChildAt(flat - menu.getFirstVisiblePosition()), flat, menu.getItemIdAtPosition(flat));
    idle();
    SectionFragment section = (SectionFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    PullToRefreshListView pull = section.getView().findViewById(R.id.pull_list);
    ListView list = pull.getRefreshableView();
    // Six rows is one full page; isGetData false means no load is still running.
    AppScreens.waitUntil("page 1", () -> articles(list).size() == 6 && !section.isGetData);

    // the first article of each day shows the day above it
    assertEquals(List.of("b01", "b02", "b03", "b04", "b05", "b06"), articles(list));
    // headers is flat pairs: b01 and its day, then b04 and its day, so four entries are two
    // headers, 14 May above b01 and 13 May above b04.
    List<String> headers = headers(list);
    assertEquals("b01", headers.get(0));
    assertEquals("b04", headers.get(2));
    assertEquals(4, headers.size());
    // The two day texts must differ, b01's day against b04's.
    assertTrue(!headers.get(1).equals(headers.get(3)));

    // reaching the end of the list brings page 2, whose first day continues with its own header
    list.setSelection(list.getCount() - 1);
    // Waits for the two remaining articles, b07 and b08, and for the load to end.
    AppScreens.waitUntil("page 2", () -> articles(list).size() == 8 && !section.isGetData);
    assertEquals(List.of("b01", "b02", "b03", "b04", "b05", "b06", "b07", "b08"), articles(list));
    assertEquals(2, section.page);
    headers = headers(list);
    // Three headers now: the third pair starts at index 4 with b07, the first article of 12 May.
    assertEquals(6, headers.size());
    assertEquals("b07", headers.get(4));
    // each page shown is reported as a listing page view
    Bundle view = AppScreens.lastEvent("screenView");
    // The latest screenView event must be page 2 of the Business listing; pagination is a string.
    assertEquals("Business_Index", view.getString("pageName"));
    assertEquals("listing", view.getString("contentType"));
    assertEquals("2", view.getString("pagination"));

    // pulling down at the top reloads page 1 alone
    list.setSelection(0);
    // Lets the move to the top settle before the pull.
    idle();
    AppScreens.pull(pull);
    // The wait is on the load flag alone; the asserts below then check the list is back to six
    // rows.
    AppScreens.waitUntil("page 1 again", () -> !section.isGetData);
    assertEquals(List.of("b01", "b02", "b03", "b04", "b05", "b06"), articles(list));
    assertEquals(1, section.page);
    assertEquals("b04", headers(list).get(2));
    // The reload of page 1 leaves no stored rows for Business page 2.
    assertEquals(0, DatabaseManager.getInstance(main).getSourceTable("business", 2).size());
  }

  @Test
  public void anArticleWhosePhotoHasNoAddressShowsNoThumbnail() {
    AppScreens.createProviders();
    Application app = RuntimeEnvironment.getApplication();
    // Gson reads this single-quoted JSON; the only photo's medium address is a single space.
    SectionListingGson listing = new Gson().fromJson("{'hits': [{'_source': {'documentid': 'x1', 'headline_en': 'No photo yet',"
        + " 'teaser': 'Text', 'publicationdate': '2024-05-14T20:00:00', 'photogallery': [{'medium': ' '}], 'videogallery': []}}]}",
        SectionListingGson.class);
    // Stores the listing as page 1 of a section named "blank", which the adapter then reads back
    // from the database.
    SectionListingLoader.store(app, listing, "blank", 1, "");
    SectionListAdapter adapter = new SectionListAdapter(app, DatabaseManager.getInstance(app).getSourceTable("blank", 1), "blank");
    // A null convertView makes the adapter build a new row for article x1.
    View row = adapter.getView(0, null, new ListView(app));
    assertEquals(View.GONE, row.findViewById(R.id.section_list_thumbnail).getVisibility());
  }

  /** The newsroom takes b01 out of the top stories: a pull on the home list shows the new ones. */
  @Test
  @SuppressWarnings("unchecked")
  public void aPullOnHomeShowsTheNewTopStoriesInTheRotator() throws Exception {
    AppScreens.createProviders();
    MainActivity main = (MainActivity) AppScreens.startFromSplash();
    HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    ViewPager rotator = home.getView().findViewById(R.id.rotator_pager);
    AppScreens.waitUntil("the rotator", () -> !home.sData.isEmpty() && !home.isGetData);
    assertEquals("Central bank holds interest rate steady", shownCaption(rotator));

    // The server's article list is private, so it is read through reflection and b01 is changed in
    // place.
    Field field = StandInServer.class.getDeclaredField("articles");
    field.setAccessible(true);
    JsonObject b01 = null;
    for (JsonObject article : (List<JsonObject>) field.get(SharedStandIn.server())) {
      if (article.get("id").getAsString().equals("b01")) b01 = article;
    }
    // Without its top flag b01 should leave the top stories the pull loads next.
    b01.remove("top");
    try {
      AppScreens.pull(home.getView().findViewById(R.id.pull_list));
      // Waits until the first top story is no longer b01, meaning the pull's answer has arrived.
      AppScreens.waitUntil("the new top stories", () -> !home.sData.isEmpty() && !"b01".equals(home.sData.get(0).documentid));
      idle();
      // The caption shown must be the headline of the story at the pager's current item.
      assertEquals(home.sData.get(rotator.getCurrentItem()).headline_en, shownCaption(rotator));
    } finally {
      // Puts the flag back even if an assert fails, since other tests use the same server and
      // expect b01 as a top story.
      b01.addProperty("top", true);
    }
  }

  /** The headline of the rotator page shown. */
  private static String shownCaption(ViewPager rotator) {
    return ((TextView) AppScreens.shownPage(rotator).findViewById(R.id.txt_caption)).getText().toString();
  }

  private static void idle() {
    // Advances the main looper's clock by 100 ms, so posted work due within that time runs too.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  /** The document ids of the article rows, ads left out. */
  private static List<String> articles(ListView list) {
    // Idles first, so adapter changes posted by a finished load are applied before the rows are
    // read.
    idle();
    SectionListAdapter adapter = (SectionListAdapter) list.getAdapter();
    List<String> ids = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      // Rows whose item is null are not articles and are skipped.
      if (adapter.getItem(i) != null) ids.add(adapter.getItem(i).documentid);
    }
    return ids;
  }

  /** Pairs of (document id, shown header) for the rows that show a date header. */
  private static List<String> headers(ListView list) {
    SectionListAdapter adapter = (SectionListAdapter) list.getAdapter();
    List<String> found = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      if (adapter.getItem(i) == null) continue;
      // A new row per position, with no recycled view, so each header's visibility comes from that
      // row alone.
      TextView date = adapter.getView(i, null, list).findViewById(R.id.date_section_header);
      if (date.getVisibility() == View.VISIBLE) {
        found.add(adapter.getItem(i).documentid);
        found.add(date.getText().toString());
      }
    }
    return found;
  }
}
