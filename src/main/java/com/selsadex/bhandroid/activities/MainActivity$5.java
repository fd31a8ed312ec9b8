package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Rebuilds the options menu each time the drawer opens or closes, so the menu can follow the
 * drawer's state.
 */
class MainActivity$5 extends ActionBarDrawerToggle {
  final MainActivity this$0;
  
  MainActivity$5(final MainActivity this$0, final Activity myContext, final DrawerLayout layout, final int drawableRes, final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
    super(myContext, layout, drawableRes, openDrawerContentDescRes, closeDrawerContentDescRes);
    
    this.this$0 = this$0;
  }
  
  public void onDrawerClosed(final View drawerView) {
    this.this$0.invalidateOptionsMenu();
  }
  
  public void onDrawerOpened(final View drawerView) {
    this.this$0.invalidateOptionsMenu();
  }
}
