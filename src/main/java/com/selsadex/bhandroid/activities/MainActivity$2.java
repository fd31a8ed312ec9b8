package com.selsadex.bhandroid.activities;

import android.view.View;
import android.widget.ExpandableListView;

class MainActivity$2 implements android.widget.ExpandableListView.OnGroupClickListener {
  final MainActivity this$0;
  
  MainActivity$2(final MainActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
    // Only groups with no children act here. Groups with children fall through to the default
    // expand and collapse.
    if (this.this$0.adapter.getChildrenCount(groupPosition) <= 0) {
      // The "app_pdf" and "app_setting" feeds still open their view, but the section title is left
      // as it was.
      if (!this.this$0.navMenuList.get(groupPosition).getParentFeed().equalsIgnoreCase("app_pdf") && !this.this$0.navMenuList.get(groupPosition).getParentFeed().equalsIgnoreCase("app_setting")) {
        this.this$0.txt_section.setText(this.this$0.navMenuList.get(groupPosition).getParentTitle());
      }
      this.this$0.fragmentSwitcher.displayParentView(groupPosition, this.this$0.navMenuList);
    }
    return false;
  }
}
