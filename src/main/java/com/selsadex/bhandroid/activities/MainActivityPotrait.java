package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.LoginStatusListener;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.slidingdrawer.fragment.FragmentSwitcherPotrait;
import com.selsadex.bhandroid.slidingdrawer.model.NavParentItem;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;

import dagger.android.AndroidInjection;

/**
 * Tablet main screen (started by the splash on tablets): like the phone's MainActivity, with
 * FragmentSwitcherPotrait and the tablet home page in frame_containerPotrait.
 */
public class MainActivityPotrait extends AppCompatActivity implements LoginStatusListener, NavigationMenuLoader.Listener {

	LoginPreferences loginPreferences;
	LoginListenerImpl loginListenerImpl;
	BHAnalyticHelper bhAnalyticHelper;

	TextView txt_section;
	TextView btn_login;
	ArrayList<NavParentItem> navMenuList = new ArrayList<>();
	FragmentSwitcherPotrait fragmentSwitcherPotrait;
	int selectedGroupPosition;
	/** This screen while it is alive; the menu does not switch sections once it is finishing. */
	Activity activity;
	ExpandableListAdapter adapter;
	DrawerLayout mDrawerLayout;
	View mDrawerLeftMenu;
	ExpandableListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;
	/** Set by the login button, so only a login the user started reports its outcome. */
	boolean displayMessage = false;
	private boolean firstSectionShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject(this);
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

		navMenuList.addAll(NavigationMenuLoader.read(this));
		adapter.notifyDataSetChanged();
		showFirstSection();
		NavigationMenuLoader.request(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Settings may have logged the user in or out meanwhile.
		updateLoginButton();
	}

	@Override
	public void onMenuStored() {
		navMenuList.clear();
		navMenuList.addAll(NavigationMenuLoader.read(this));
		adapter.notifyDataSetChanged();
		showFirstSection();
	}

	private void showFirstSection() {
		if (!firstSectionShown && !navMenuList.isEmpty() && !isFinishing()) {
			firstSectionShown = true;
			txt_section.setText(navMenuList.get(0).getParentTitle());
			fragmentSwitcherPotrait.displayParentView(0, navMenuList);
		}
	}

	public DrawerLayout getDrawerLayout() {
		return mDrawerLayout;
	}

	public View getDrawerLeftMenu() {
		return mDrawerLeftMenu;
	}

	private void updateLoginButton() {
		btn_login.setText(loginPreferences.isLoggedIn() ? R.string.device_logout : R.string.login_button);
	}

	private void showMessage(int message) {
		if (displayMessage) {
			displayMessage = false;
			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onLoggedIn(String userName) {
		updateLoginButton();
		showMessage(R.string.login_success_msg);
	}

	@Override
	public void onLoggedOut() {
		updateLoginButton();
		showMessage(R.string.logout_success_msg);
	}

	@Override
	public void loginError(Throwable error) {
		updateLoginButton();
		showMessage(R.string.login_failed_msg);
	}

	@Override
	public void logoutError(Throwable error) {
		updateLoginButton();
		showMessage(R.string.logout_failed_msg);
	}
}
