/*
 * Robolectric tests of the app's start and its main screens under phone, portrait-tablet and
 * landscape-tablet qualifiers. Each test waits for the 11-entry menu, and often for rows in the
 * section list, then taps drawer groups and children and checks the fragment in the container, its
 * section-id argument and the title in txt_section. group finds a menu index by title, tapGroup
 * and tapChild turn it into a flat list position and click, and shown idles the looper before
 * reading the container's fragment. The splash screen leads to MainActivity on the phone and to
 * MainActivityPotrait on the portrait tablet; the landscape test builds MainActivityLand and
 * MainActivityLandNew directly.
 */
package com.selsadex.bhandroid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;

import com.selsadex.bhandroid.AppScreens;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.fragment.AboutUsFragment;
import com.selsadex.bhandroid.fragment.GalleryFragment;
import com.selsadex.bhandroid.fragment.HomeFragment;
import com.selsadex.bhandroid.fragment.HomeFragmentTablet;
import com.selsadex.bhandroid.fragment.MoVideoFragment;
import com.selsadex.bhandroid.fragment.RotatorFragment;
import com.selsadex.bhandroid.fragment.SectionFragment;
import com.selsadex.bhandroid.fragment.WebViewFragment;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.slidingdrawer.model.NavParentItem;
import com.selsadex.bhandroid.util.Config;
import com.selsadex.bhandroid.util.Constant;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SharedStandIn;

/**
 * The app's start and its main screens, with the drawer menu and sections from the stand-in
 * server (stubs/standin-data/navigation.json).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
  static {
    SharedStandIn.server();
  }

  @Before
  public void setUp() {
    AppScreens.createProviders();
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-port")
  public void aPhoneStartsOnTheDrawerScreenShowingTheFirstSectionOfTheStoredMenu() throws Exception {
    // The cast holds only while the phone qualifier sends the splash screen to MainActivity.
    MainActivity main = (MainActivity) AppScreens.startFromSplash();
    AppScreens.waitUntil("the menu and the home list", () -> main.navMenuList.size() == 11
        && AppScreens.showsRows(main.findViewById(R.id.frame_container)));

    assertEquals("News", main.txt_section.getText().toString());
    assertTrue(shown(main, R.id.frame_container) instanceof HomeFragment);
    assertFalse(shown(main, R.id.frame_container) instanceof HomeFragmentTablet);
    // the menu shown is the one stored in the database, sub-sections included
    assertEquals(11, DatabaseManager.getInstance(main).getNavigationTable().size());
    int world = group(main.navMenuList, "World");
    // World has two children; index 1 is Europe here and index 0 is Asia in the tests below.
    assertEquals(2, main.adapter.getChildrenCount(world));
    assertEquals("Europe", main.adapter.getChild(world, 1));
    assertEquals(main.getString(R.string.login_button), main.btn_login.getText().toString());
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-port")
  public void thePhoneDrawerOpensEachKindOfSection() throws Exception {
    MainActivity main = (MainActivity) AppScreens.startFromSplash();
    AppScreens.waitUntil("the menu", () -> main.navMenuList.size() == 11);

    // (the drawer's slide is not drawn under Robolectric, so its open state is not checked)
    main.findViewById(R.id.btn_menu).performClick();

    tapGroup(main.mDrawerList, group(main.navMenuList, "Business"));
    Fragment business = shown(main, R.id.frame_container);
    assertTrue(business instanceof SectionFragment);
    // A plain group opens a SectionFragment whose section id is the lower-case key business.
    assertEquals("business", business.getArguments().getString(Constant.KEY_SECTION_ID_ARGS));
    assertEquals("Business", main.txt_section.getText().toString());
    AppScreens.waitUntil("the business list", () -> AppScreens.showsRows(main.findViewById(R.id.frame_container)));

    // a group with sub-sections only opens; its sub-section shows its own list
    int world = group(main.navMenuList, "World");
    // Tapping a group with children only expands it: the fragment and the title stay at Business.
    tapGroup(main.mDrawerList, world);
    assertTrue(main.mDrawerList.isGroupExpanded(world));
    assertEquals("Business", main.txt_section.getText().toString());
    tapChild(main.mDrawerList, world, 0);
    Fragment asia = shown(main, R.id.frame_container);
    assertTrue(asia instanceof SectionFragment);
    assertEquals("world-asia", asia.getArguments().getString(Constant.KEY_SECTION_ID_ARGS));
    assertEquals("Asia", main.txt_section.getText().toString());

    tapGroup(main.mDrawerList, group(main.navMenuList, "Weather"));
    Fragment weather = shown(main, R.id.frame_container);
    assertTrue(weather instanceof WebViewFragment);
    // A web section receives its page URL under KEY_SECTION_NAME_ARGS, built on Config.BASE_URL.
    assertEquals(Config.BASE_URL + "pages/weather.html", weather.getArguments().getString(Constant.KEY_SECTION_NAME_ARGS));

    tapGroup(main.mDrawerList, group(main.navMenuList, "About Us"));
    assertTrue(shown(main, R.id.frame_container) instanceof AboutUsFragment);
    assertEquals("About Us", main.txt_section.getText().toString());

    tapGroup(main.mDrawerList, group(main.navMenuList, "Top Stories"));
    assertTrue(shown(main, R.id.frame_container) instanceof RotatorFragment);

    tapGroup(main.mDrawerList, group(main.navMenuList, "Photos"));
    assertTrue(shown(main, R.id.frame_container) instanceof GalleryFragment);

    tapGroup(main.mDrawerList, group(main.navMenuList, "Videos"));
    assertTrue(shown(main, R.id.frame_container) instanceof MoVideoFragment);
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "sw600dp-w800dp-h1280dp-port")
  public void aTabletStartsOnThePortraitScreenWhoseDrawerOpensSubSections() throws Exception {
    // With sw600dp in portrait, the splash screen leads to MainActivityPotrait.
    MainActivityPotrait main = (MainActivityPotrait) AppScreens.startFromSplash();
    AppScreens.waitUntil("the menu and the home list", () -> main.navMenuList.size() == 11
        && AppScreens.showsRows(main.findViewById(R.id.frame_containerPotrait)));
    assertTrue(shown(main, R.id.frame_containerPotrait) instanceof HomeFragmentTablet);
    assertEquals("News", main.txt_section.getText().toString());

    int world = group(main.navMenuList, "World");
    tapGroup(main.mDrawerList, world);
    tapChild(main.mDrawerList, world, 1);
    Fragment europe = shown(main, R.id.frame_containerPotrait);
    assertTrue(europe instanceof SectionFragment);
    assertEquals("world-europe", europe.getArguments().getString(Constant.KEY_SECTION_ID_ARGS));
    assertEquals("Europe", main.txt_section.getText().toString());

    tapGroup(main.mDrawerList, group(main.navMenuList, "Sports"));
    // The activity records the tapped group as selectedGroupPosition.
    assertEquals(group(main.navMenuList, "Sports"), main.selectedGroupPosition);
    assertEquals("Sports", main.txt_section.getText().toString());
    AppScreens.waitUntil("the sports list", () -> AppScreens.showsRows(main.findViewById(R.id.frame_containerPotrait)));
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "sw600dp-w1280dp-h800dp-land")
  public void theLandscapeTabletScreensShowSectionsBesideTheMenu() throws Exception {
    // Built directly rather than through the splash screen.
    MainActivityLand land = Robolectric.buildActivity(MainActivityLand.class).setup().get();
    AppScreens.waitUntil("the menu and the home list", () -> land.navMenuList.size() == 11
        && AppScreens.showsRows(land.findViewById(R.id.articleDetailCont)));
    assertTrue(shown(land, R.id.articleDetailCont) instanceof HomeFragmentTablet);
    assertEquals("News", land.txt_section.getText().toString());
    // every menu entry opens its section, one with sub-sections too
    tapGroup((ExpandableListView) land.findViewById(R.id.list_slidermenu), group(land.navMenuList, "World"));
    Fragment world = shown(land, R.id.articleDetailCont);
    // Here tapping World opens the group's own section, id world, while on the phone the same tap
    // only expands the group.
    assertEquals("world", world.getArguments().getString(Constant.KEY_SECTION_ID_ARGS));
    assertEquals("World", land.txt_section.getText().toString());

    // A second landscape activity is built in the same test; it must wait for its own menu.
    MainActivityLandNew landNew = Robolectric.buildActivity(MainActivityLandNew.class).setup().get();
    AppScreens.waitUntil("the menu", () -> landNew.navMenuList.size() == 11);
    ExpandableListView menu = (ExpandableListView) landNew.findViewById(R.id.list_slidermenu);
    int worldGroup = group(landNew.navMenuList, "World");
    tapGroup(menu, worldGroup);
    tapChild(menu, worldGroup, 0);
    Fragment asia = shown(landNew, R.id.articleDetailCont);
    assertTrue(asia instanceof SectionFragment);
    assertEquals("world-asia", asia.getArguments().getString(Constant.KEY_SECTION_ID_ARGS));
    assertEquals("Asia", landNew.txt_section.getText().toString());

    landNew.findViewById(R.id.btn_search).performClick();
    // The search button starts SearchActivity from this screen.
    assertEquals(SearchActivity.class.getName(),
        shadowOf(landNew).getNextStartedActivity().getComponent().getClassName());
  }

  private static Fragment shown(FragmentActivity activity, int container) {
    // Idling first commits the fragment transaction the tap queued, which findFragmentById would
    // not see yet.
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getSupportFragmentManager().findFragmentById(container);
  }

  private static int group(List<NavParentItem> menu, String title) {
    for (int i = 0; i < menu.size(); i++) {
      if (menu.get(i).getParentTitle().equals(title)) {
        return i;
      }
    }
    // A missing title fails with its name rather than with an index error later.
    throw new AssertionError("no menu entry " + title);
  }

  private static void tapGroup(ExpandableListView list, int group) {
    // The flat position counts expanded children: if group 2 is open with two children, group 3
    // sits at flat position 5.
    tap(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
  }

  private static void tapChild(ExpandableListView list, int group, int child) {
    tap(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
  }

  private static void tap(ExpandableListView list, int flat) {
    // getChildAt takes an index among laid-out rows, so the first visible position is subtracted
    // before clicking.
    list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
    shadowOf(Looper.getMainLooper()).idle();
  }
}
