package com.selsadex.bhandroid.activities;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.selsadex.bhandroid.slidingdrawer.model.NavChildItem;

class MainActivityLandNew$1 implements android.widget.ExpandableListView.OnChildClickListener {
  final MainActivityLandNew this$0;
  
  MainActivityLandNew$1(final MainActivityLandNew this$0) {
    
    this.this$0 = this$0;
  }
  
  public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
    // setItemChecked needs a flat list index, so the group and child pair is packed and then
    // converted.
    parent.setItemChecked(parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)), true);
    // Logs the same child title that is then shown as the section title.
    Log.d("DEVX", ((NavChildItem) this.this$0.navMenuList.get(groupPosition).getChildItem().get(childPosition)).getChildTitle());
    this.this$0.txt_section.setText(((NavChildItem) this.this$0.navMenuList.get(groupPosition).getChildItem().get(childPosition)).getChildTitle());
    this.this$0.fragmentSwitcherLand.displayChildView(groupPosition, childPosition, this.this$0.navMenuList);
    // Returning false keeps the list's default child-click handling.
    return false;
  }
}
