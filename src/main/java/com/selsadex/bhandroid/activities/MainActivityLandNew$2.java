package com.selsadex.bhandroid.activities;

import android.view.View;
import android.widget.ExpandableListView;

class MainActivityLandNew$2 implements android.widget.ExpandableListView.OnGroupClickListener {
  final MainActivityLandNew this$0;
  
  MainActivityLandNew$2(final MainActivityLandNew this$0) {
    
    this.this$0 = this$0;
  }
  
  public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
    // This is recorded for every tapped group, including ones that only expand.
    this.this$0.selectedGroupPosition = groupPosition;
    if (this.this$0.adapter.getChildrenCount(groupPosition) <= 0) {
      // The "app_pdf" and "app_setting" feeds open their view without changing the section title.
      if (!this.this$0.navMenuList.get(groupPosition).getParentFeed().equalsIgnoreCase("app_pdf") && !this.this$0.navMenuList.get(groupPosition).getParentFeed().equalsIgnoreCase("app_setting")) {
        this.this$0.txt_section.setText(this.this$0.navMenuList.get(groupPosition).getParentTitle());
      }
      this.this$0.fragmentSwitcherLand.displayParentView(groupPosition, this.this$0.navMenuList);
    }
    return false;
  }
}
