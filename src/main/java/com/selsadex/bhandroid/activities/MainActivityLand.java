/*
 * Tablet landscape screen with the section menu always beside the content, and no login or search.
 * Every group tap records its position, opens that group through FragmentSwitcherLand and sets the
 * title from it, with no check for children or feed.
 */
package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.slidingdrawer.fragment.FragmentSwitcherLand;

/**
 * Tablet landscape main screen: the section menu stays beside the content (articleDetailCont);
 * every menu entry opens its section. The first entry is shown at start.
 */
public class MainActivityLand extends MainScreenActivity {

	int selectedGroupPosition;
	FragmentSwitcherLand fragmentSwitcherLand;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_land);

		txt_section = (TextView) findViewById(R.id.txt_section);
		ExpandableListView menuList = (ExpandableListView) findViewById(R.id.list_slidermenu);

		fragmentSwitcherLand = new FragmentSwitcherLand(this, loginPreferences, loginListenerImpl, bhAnalyticHelper);
		adapter = new ExpandableListAdapter(this, navMenuList);
		menuList.setAdapter(adapter);
		menuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				selectedGroupPosition = groupPosition;
				fragmentSwitcherLand.displayParentView(groupPosition, navMenuList);
				txt_section.setText(navMenuList.get(selectedGroupPosition).getParentTitle());
				// Returning false still lets a group with children expand in the list.
				return false;
			}
		});

		loadMenu();
	}

	@Override
	void displayFirstSection() {
		// Called once by MainScreenActivity, when the menu first has entries.
		fragmentSwitcherLand.displayParentView(0, navMenuList);
	}
}
