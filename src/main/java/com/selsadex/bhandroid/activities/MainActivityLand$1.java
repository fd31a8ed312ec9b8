package com.selsadex.bhandroid.activities;

import android.view.View;
import android.widget.ExpandableListView;

class MainActivityLand$1 implements android.widget.ExpandableListView.OnGroupClickListener {
  final MainActivityLand this$0;
  
  MainActivityLand$1(final MainActivityLand this$0) {
    
    this.this$0 = this$0;
  }
  
  public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
    // The position is stored first because the title below is read back through it.
    this.this$0.selectedGroupPosition = groupPosition;
    this.this$0.fragmentSwitcherLand.displayParentView(groupPosition, this.this$0.navMenuList);
    // Unlike the portrait handler, this runs for every group, including ones with children.
    this.this$0.txt_section.setText(this.this$0.navMenuList.get(this.this$0.selectedGroupPosition).getParentTitle());
    return false;
  }
}
