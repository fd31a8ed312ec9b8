/*
 * Tablet landscape screen with the menu fixed beside the content, plus the search and the login
 * inherited from LoginMainScreenActivity. onCreate binds the views, builds FragmentSwitcherLand
 * and the adapter, and sets every listener before loadMenu, which may at once use the title view
 * and displayFirstSection. Child taps and taps on childless groups set the title and open the
 * entry; groups with children only expand.
 */
package com.selsadex.bhandroid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.login.utils.CommonUtils;
import com.selsadex.bhandroid.slidingdrawer.fragment.FragmentSwitcherLand;
import com.selsadex.bhandroid.util.Config;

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
		menuList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The check uses the flat list row, not the group/child pair. With group 0
				// expanded to show two children, group 1's first child is row 4.
				parent.setItemChecked(parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)), true);
				// Logs the chosen child's title under the DEVX tag.
				Log.d("DEVX", navMenuList.get(groupPosition).getChildItem().get(childPosition).getChildTitle());
				txt_section.setText(navMenuList.get(groupPosition).getChildItem().get(childPosition).getChildTitle());
				fragmentSwitcherLand.displayChildView(groupPosition, childPosition, navMenuList);
				return false;
			}
		});
		menuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Recorded for every group tap, including taps on groups that only expand.
				selectedGroupPosition = groupPosition;
				if (adapter.getChildrenCount(groupPosition) <= 0) {
					// app_pdf and app_setting entries open without changing the title.
					if (!navMenuList.get(groupPosition).getParentFeed().equalsIgnoreCase("app_pdf") && !navMenuList.get(groupPosition).getParentFeed().equalsIgnoreCase("app_setting")) {
						txt_section.setText(navMenuList.get(groupPosition).getParentTitle());
					}
					fragmentSwitcherLand.displayParentView(groupPosition, navMenuList);
				}
				return false;
			}
		});
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Search opens only with a network; otherwise a toast says so.
				if (Config.isNetworkAvailable(getApplicationContext())) {
					Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
				}
			}
		});
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks this login attempt as user-started so its callbacks toast. The listener
				// and host are set before init, and the stored state chooses between logout and
				// the login flow.
				displayMessage = true;
				loginListenerImpl.setLoginStatusListener(MainActivityLandNew.this);
				loginListenerImpl.setFragmentActivity(MainActivityLandNew.this);
				loginListenerImpl.init();
				if (loginPreferences.isLoggedIn()) {
					loginListenerImpl.logout(CommonUtils.INSTANCE.getLogoutRequestData(MainActivityLandNew.this, loginPreferences.getUserName()));
				} else {
					loginListenerImpl.startLogin();
				}
			}
		});

		loadMenu();
	}

	/**
	 * Opens group 0 once, when MainScreenActivity first sees menu entries.
	 */
	@Override
	void displayFirstSection() {
		fragmentSwitcherLand.displayParentView(0, navMenuList);
	}
}
