/*
 * Tablet main screen with the section menu in a left drawer, laid out like the phone screen but
 * driven by FragmentSwitcherPotrait. onCreate binds the views, builds the switcher and the
 * adapter, and wires the drawer, search and login buttons before loadMenu, which may at once set
 * the title and call displayFirstSection. Child taps and taps on childless groups set the title
 * and open the entry. A childless group is opened only while this activity is not finishing.
 */
package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.login.utils.CommonUtils;
import com.selsadex.bhandroid.slidingdrawer.fragment.FragmentSwitcherPotrait;
import com.selsadex.bhandroid.util.Config;

/**
 * Tablet main screen (started by the splash on tablets): like the phone's MainActivity, with
 * FragmentSwitcherPotrait and the tablet home page in frame_containerPotrait.
 */
public class MainActivityPotrait extends LoginMainScreenActivity {

	FragmentSwitcherPotrait fragmentSwitcherPotrait;
	int selectedGroupPosition;
	/** This screen while it is alive; the menu does not switch sections once it is finishing. */
	Activity activity;
	DrawerLayout mDrawerLayout;
	View mDrawerLeftMenu;
	ExpandableListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_potrait);

		txt_section = (TextView) findViewById(R.id.txt_section);
		btn_login = (TextView) findViewById(R.id.btn_login);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLeftMenu = findViewById(R.id.left_drawer);
		mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);

		// Set before any listener can fire, so the finishing check in the group click sees this
		// screen.
		activity = this;
		fragmentSwitcherPotrait = new FragmentSwitcherPotrait(this, loginPreferences, loginListenerImpl, bhAnalyticHelper);
		adapter = new ExpandableListAdapter(this, navMenuList);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Converts the group/child pair to the visible list row that setItemChecked needs.
				// With group 0 expanded to show two children, group 1 is row 3 and its first child
				// is row 4.
				int index = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));

				parent.setItemChecked(index, true);
				// Logs the chosen child's title under the ANU tag.
				Log.d("ANU", navMenuList.get(groupPosition).getChildItem().get(childPosition).getChildTitle());
				txt_section.setText(navMenuList.get(groupPosition).getChildItem().get(childPosition).getChildTitle());

				fragmentSwitcherPotrait.displayChildView(groupPosition, childPosition, navMenuList);
				return false;
			}
		});
		mDrawerList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

				// Recorded for every group tap, including taps on groups with children that only
				// expand.
				selectedGroupPosition = groupPosition;

				if (adapter.getChildrenCount(groupPosition) <= 0) {

					// app_pdf and app_setting entries keep the current title.
					if (!navMenuList.get(groupPosition).getParentFeed().equalsIgnoreCase("app_pdf")
							&& !navMenuList.get(groupPosition).getParentFeed().equalsIgnoreCase("app_setting")) {
						txt_section.setText(navMenuList.get(groupPosition).getParentTitle());
					}
					// A tap that arrives while the activity is finishing does not switch
					// fragments.
					if (activity != null && !activity.isFinishing()) {
						fragmentSwitcherPotrait.displayParentView(groupPosition, navMenuList);
					}
				}
				// Returning false keeps the list's default expand and collapse.
				return false;
			}
		});

		findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDrawerLayout.isDrawerOpen(mDrawerLeftMenu)) {
					mDrawerLayout.closeDrawer(mDrawerLeftMenu);
				} else {
					mDrawerLayout.openDrawer(mDrawerLeftMenu);
				}
			}
		});
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Config.isNetworkAvailable(getApplicationContext())) { // search needs a network connection
					Intent i = new Intent(getApplicationContext(), SearchActivity.class);
					startActivity(i);

				} else {
					Toast.makeText(getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
				}
			}
		});
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}
		};
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// displayMessage goes true first so this attempt's callbacks toast. The listener
				// and host are set before init, and the stored login state picks logout or login.
				displayMessage = true;
				loginListenerImpl.setLoginStatusListener(MainActivityPotrait.this);
				loginListenerImpl.setFragmentActivity(MainActivityPotrait.this);
				loginListenerImpl.init();
				if (loginPreferences.isLoggedIn()) {
					loginListenerImpl.logout(CommonUtils.INSTANCE.getLogoutRequestData(MainActivityPotrait.this, loginPreferences.getUserName()));
				} else {
					loginListenerImpl.startLogin();
				}
			}
		});

		loadMenu();
	}

	/**
	 * Called once, by MainScreenActivity, when the menu first has entries; group 0 opens as a
	 * parent.
	 */
	@Override
	void displayFirstSection() {
		fragmentSwitcherPotrait.displayParentView(0, navMenuList);
	}

	/**
	 * Gives code outside this class the drawer and its menu panel.
	 */
	public DrawerLayout getDrawerLayout() {
		return mDrawerLayout;
	}

	public View getDrawerLeftMenu() {
		return mDrawerLeftMenu;
	}
}
