package com.selsadex.bhandroid.activities;

import android.view.View;

class MainActivityPotrait$3 implements View.OnClickListener {
  final MainActivityPotrait this$0;

  MainActivityPotrait$3(MainActivityPotrait mainactivityportrait) {
    this$0 = mainactivityportrait;
  }

  /**
   * Toggles the left drawer: closes it if it is open, otherwise opens it.
   */
  public void onClick(View v) {
    if (this$0.mDrawerLayout.isDrawerOpen(this$0.mDrawerLeftMenu)) {
      this$0.mDrawerLayout.closeDrawer(this$0.mDrawerLeftMenu);
    } else {
      this$0.mDrawerLayout.openDrawer(this$0.mDrawerLeftMenu);
    }
  }
}
