package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.LoginStatusListener;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.slidingdrawer.fragment.FragmentSwitcherLand;
import com.selsadex.bhandroid.slidingdrawer.model.NavParentItem;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;

import dagger.android.AndroidInjection;

/**
 * Tablet landscape main screen with sub-sections, search and login: the section menu stays
 * beside the content (articleDetailCont). The first entry is shown at start.
 */
public class MainActivityLandNew extends AppCompatActivity implements LoginStatusListener, NavigationMenuLoader.Listener {

	LoginPreferences loginPreferences;
	LoginListenerImpl loginListenerImpl;
	BHAnalyticHelper bhAnalyticHelper;

	int selectedGroupPosition;
	FragmentSwitcherLand fragmentSwitcherLand;
	ArrayList<NavParentItem> navMenuList = new ArrayList<>();
	TextView txt_section;
	TextView btn_login;
	ExpandableListAdapter adapter;
	/** Set by the login button, so only a login the user started reports its outcome. */
	boolean displayMessage = false;
	private boolean firstSectionShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject(this);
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
			fragmentSwitcherLand.displayParentView(0, navMenuList);
		}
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
