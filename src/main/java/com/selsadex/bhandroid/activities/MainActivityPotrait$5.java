package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle that invalidates the options menu each time the drawer finishes opening or
 * closing. This lets the menu be rebuilt for the new drawer state.
 */
class MainActivityPotrait$5 extends ActionBarDrawerToggle {
  final MainActivityPotrait this$0;

  MainActivityPotrait$5(
      MainActivityPotrait mainactivityportrait,
      Activity activity,
      DrawerLayout drawerLayout,
      int drawerImageRes,
      int openDrawerContentDescRes,
      int closeDrawerContentDescRes) {
    super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
        closeDrawerContentDescRes);
    this$0 = mainactivityportrait;
  }

  public void onDrawerClosed(View view) {
    this$0.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
  }

  public void onDrawerOpened(View drawerView) {
    this$0.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
  }
}
