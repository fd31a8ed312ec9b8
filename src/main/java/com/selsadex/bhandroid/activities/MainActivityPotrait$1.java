package com.selsadex.bhandroid.activities;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.selsadex.bhandroid.slidingdrawer.model.NavChildItem;

/**
 * Click handler for child rows of the drawer menu. It marks the row, shows the child's title and
 * swaps the fragment.
 */
class MainActivityPotrait$1 implements ExpandableListView.OnChildClickListener {
  final MainActivityPotrait this$0;

  MainActivityPotrait$1(MainActivityPotrait mainactivityportrait) {
    this$0 = mainactivityportrait;
  }

  public boolean onChildClick(
      ExpandableListView expandablelistview,
      View view,
      int groupPosition,
      int childPosition,
      long id) {
    // setItemChecked needs a flat list position, so the group and child pair is packed and then
    // flattened.
    int index =
        expandablelistview.getFlatListPosition(ExpandableListView
            .getPackedPositionForChild(groupPosition, childPosition));

    expandablelistview.setItemChecked(index, true);
    Log.d("ANU",
        ((NavChildItem) this$0.navMenuList.get(groupPosition).getChildItem().get(
            childPosition)).getChildTitle());
    this$0.txt_section.setText(((NavChildItem) this$0.navMenuList.get(groupPosition)
        .getChildItem().get(childPosition)).getChildTitle());

    this$0.fragmentSwitcherPotrait.displayChildView(groupPosition, childPosition,
        this$0.navMenuList);
    // Returning false leaves the click unhandled, so the list's default handling still runs.
    return false;
  }
}
