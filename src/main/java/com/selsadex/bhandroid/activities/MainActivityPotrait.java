package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.slidingdrawer.fragment.FragmentSwitcherPotrait;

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

		activity = this;
		fragmentSwitcherPotrait = new FragmentSwitcherPotrait(this, loginPreferences, loginListenerImpl, bhAnalyticHelper);
		adapter = new ExpandableListAdapter(this, navMenuList);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnChildClickListener(new MainActivityPotrait$1(this));
		mDrawerList.setOnGroupClickListener(new MainActivityPotrait$2(this));

		findViewById(R.id.btn_menu).setOnClickListener(new MainActivityPotrait$3(this));
		findViewById(R.id.btn_search).setOnClickListener(new MainActivityPotrait$4(this));
		mDrawerToggle = new MainActivityPotrait$5(this, this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close);
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		btn_login.setOnClickListener(new MainActivityPotrait$6(this));

		loadMenu();
	}

	@Override
	void displayFirstSection() {
		fragmentSwitcherPotrait.displayParentView(0, navMenuList);
	}

	public DrawerLayout getDrawerLayout() {
		return mDrawerLayout;
	}

	public View getDrawerLeftMenu() {
		return mDrawerLeftMenu;
	}
}
