package com.selsadex.bhandroid.activities;

import android.view.View;
import android.widget.ExpandableListView;

import com.selsadex.bhandroid.slidingdrawer.model.NavChildItem;

class MainActivity$1 implements android.widget.ExpandableListView.OnChildClickListener {
  final MainActivity this$0;
  
  MainActivity$1(final MainActivity this$0) {
    
    this.this$0 = this$0;
  }
  
  public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
    // setItemChecked takes a flat list index, so the group and child pair is packed and then
    // converted.
    parent.setItemChecked(parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)), true);
    this.this$0.txt_section.setText(((NavChildItem) this.this$0.navMenuList.get(groupPosition).getChildItem().get(childPosition)).getChildTitle());
    this.this$0.fragmentSwitcher.displayChildView(groupPosition, childPosition, this.this$0.navMenuList);
    // Returning false leaves the list's default child-click handling in place.
    return false;
  }
}
