/*
 * Phone main screen holding the section menu in a left drawer. onCreate binds the views, builds
 * the FragmentSwitcher and the menu adapter, and wires the drawer, search and login buttons. Only
 * then does it call loadMenu, since loadMenu refreshes the adapter and may at once set the title
 * and call displayFirstSection. Menu taps set the title and hand the chosen position to the
 * FragmentSwitcher along with the shared navMenuList.
 */
package com.selsadex.bhandroid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.login.utils.CommonUtils;
import com.selsadex.bhandroid.slidingdrawer.fragment.FragmentSwitcher;
import com.selsadex.bhandroid.util.Config;

/**
 * Phone main screen: a title bar (menu, section title, search, login) over the content frame,
 * and the section menu in a left drawer. The first menu entry is shown at start.
 */
public class MainActivity extends LoginMainScreenActivity {

	FragmentSwitcher fragmentSwitcher;
	DrawerLayout mDrawerLayout;
	View mDrawerLeftMenu;
	ExpandableListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// txt_section and btn_login are the fields the parent classes write to, so they must be
		// found before loadMenu or onResume uses them.
		txt_section = (TextView) findViewById(R.id.txt_section);
		btn_login = (TextView) findViewById(R.id.btn_login);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLeftMenu = findViewById(R.id.left_drawer);
		mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);

		fragmentSwitcher = new FragmentSwitcher(this, loginPreferences, loginListenerImpl, bhAnalyticHelper);
		adapter = new ExpandableListAdapter(this, navMenuList);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The check is set by flat index: the packed group/child position is converted to
				// a row of the visible list. With group 0 expanded to show two children, group 1
				// is row 3 and its first child is row 4.
				parent.setItemChecked(parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition)), true);
				txt_section.setText(navMenuList.get(groupPosition).getChildItem().get(childPosition).getChildTitle());
				fragmentSwitcher.displayChildView(groupPosition, childPosition, navMenuList);
				// Returning false leaves the click to the list's default handling.
				return false;
			}
		});
		mDrawerList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Only a group with no children opens a section; a group with children just
				// expands or collapses through the default handling. The app_pdf and app_setting
				// feeds open without replacing the section title.
				if (adapter.getChildrenCount(groupPosition) <= 0) {
					if (!navMenuList.get(groupPosition).getParentFeed().equalsIgnoreCase("app_pdf") && !navMenuList.get(groupPosition).getParentFeed().equalsIgnoreCase("app_setting")) {
						txt_section.setText(navMenuList.get(groupPosition).getParentTitle());
					}
					fragmentSwitcher.displayParentView(groupPosition, navMenuList);
				}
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
				// Search needs a network; without one, a toast is shown instead.
				if (Config.isNetworkAvailable(getApplicationContext())) {
					Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), "No Internet Access", Toast.LENGTH_LONG).show();
				}
			}
		});
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				// Opening and closing the drawer both invalidate the options menu so it is
				// rebuilt.
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set first so that the login callbacks on this activity toast their outcome. The
				// listener and host activity are given to loginListenerImpl before init, then the
				// stored login state picks logout or login.
				displayMessage = true;
				loginListenerImpl.setLoginStatusListener(MainActivity.this);
				loginListenerImpl.setFragmentActivity(MainActivity.this);
				loginListenerImpl.init();
				if (loginPreferences.isLoggedIn()) {
					loginListenerImpl.logout(CommonUtils.INSTANCE.getLogoutRequestData(MainActivity.this, loginPreferences.getUserName()));
				} else {
					loginListenerImpl.startLogin();
				}
			}
		});

		loadMenu();
	}

	/**
	 * Runs once, from MainScreenActivity, when the menu first has entries; group 0 opens as a
	 * parent whether or not it has children.
	 */
	@Override
	void displayFirstSection() {
		fragmentSwitcher.displayParentView(0, navMenuList);
	}

	public DrawerLayout getDrawerLayout() {
		return mDrawerLayout;
	}

	public View getDrawerLeftMenu() {
		return mDrawerLeftMenu;
	}
}
