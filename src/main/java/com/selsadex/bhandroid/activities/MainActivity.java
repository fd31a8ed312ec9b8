package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.slidingdrawer.fragment.FragmentSwitcher;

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

		txt_section = (TextView) findViewById(R.id.txt_section);
		btn_login = (TextView) findViewById(R.id.btn_login);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerLeftMenu = findViewById(R.id.left_drawer);
		mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);

		fragmentSwitcher = new FragmentSwitcher(this, loginPreferences, loginListenerImpl, bhAnalyticHelper);
		adapter = new ExpandableListAdapter(this, navMenuList);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnChildClickListener(new MainActivity$1(this));
		mDrawerList.setOnGroupClickListener(new MainActivity$2(this));

		findViewById(R.id.btn_menu).setOnClickListener(new MainActivity$3(this));
		findViewById(R.id.btn_search).setOnClickListener(new MainActivity$4(this));
		mDrawerToggle = new MainActivity$5(this, this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close);
		mDrawerLayout.addDrawerListener(mDrawerToggle);
		btn_login.setOnClickListener(new MainActivity$6(this));

		loadMenu();
	}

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
