package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.slidingdrawer.fragment.FragmentSwitcherLand;

/**
 * Tablet landscape main screen with sub-sections, search and login: the section menu stays
 * beside the content (articleDetailCont). The first entry is shown at start.
 */
public class MainActivityLandNew extends LoginMainScreenActivity {

	int selectedGroupPosition;
	FragmentSwitcherLand fragmentSwitcherLand;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_land_new);

		txt_section = (TextView) findViewById(R.id.txt_section);
		btn_login = (TextView) findViewById(R.id.btn_login);
		ExpandableListView menuList = (ExpandableListView) findViewById(R.id.list_slidermenu);

		fragmentSwitcherLand = new FragmentSwitcherLand(this, loginPreferences, loginListenerImpl, bhAnalyticHelper);
		adapter = new ExpandableListAdapter(this, navMenuList);
		menuList.setAdapter(adapter);
		menuList.setOnChildClickListener(new MainActivityLandNew$1(this));
		menuList.setOnGroupClickListener(new MainActivityLandNew$2(this));
		findViewById(R.id.btn_search).setOnClickListener(new MainActivityLandNew$3(this));
		btn_login.setOnClickListener(new MainActivityLandNew$4(this));

		loadMenu();
	}

	@Override
	void displayFirstSection() {
		fragmentSwitcherLand.displayParentView(0, navMenuList);
	}
}
