package com.selsadex.bhandroid.activities;

import android.view.View;
import android.widget.ExpandableListView;

class MainActivityPotrait$2 implements ExpandableListView.OnGroupClickListener {
  final MainActivityPotrait this$0;

  MainActivityPotrait$2(MainActivityPotrait mainactivityportrait) {
    this$0 = mainactivityportrait;
  }

  public boolean onGroupClick(
      ExpandableListView expandablelistview,
      View view,
      int groupPosition,
      long id) {

    // Set on every group click, before the children check.
    this$0.selectedGroupPosition = groupPosition;

    // Only groups with no children switch the view. Groups that have children are left to expand.
    if (this$0.adapter.getChildrenCount(groupPosition) <= 0) {

      // Entries with the feed "app_pdf" or "app_setting" keep the current section title.
      if (!this$0.navMenuList.get(groupPosition).getParentFeed()
          .equalsIgnoreCase("app_pdf") &&
          !this$0.navMenuList.get(groupPosition).getParentFeed()
              .equalsIgnoreCase("app_setting")) {
        this$0.txt_section.setText(this$0.navMenuList.get(groupPosition).getParentTitle());
      }
      // Skips the fragment switch once the activity is finishing.
      if (this$0.activity != null && !this$0.activity.isFinishing()) {
        this$0.fragmentSwitcherPotrait.displayParentView(groupPosition, this$0.navMenuList);
      }
    }
    return false;
  }
}
