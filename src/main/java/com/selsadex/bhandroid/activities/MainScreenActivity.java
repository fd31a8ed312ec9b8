package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.slidingdrawer.model.NavParentItem;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;

import dagger.android.AndroidInjection;

/**
 * What the main screens share: the injected login/analytics objects, the section title and the
 * section menu, read from the database, refreshed through NavigationMenuLoader, whose first entry
 * is shown once.
 */
abstract class MainScreenActivity extends AppCompatActivity implements NavigationMenuLoader.Listener {

	LoginPreferences loginPreferences;
	LoginListenerImpl loginListenerImpl;
	BHAnalyticHelper bhAnalyticHelper;

	TextView txt_section;
	ArrayList<NavParentItem> navMenuList = new ArrayList<>();
	ExpandableListAdapter adapter;
	private boolean firstSectionShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
	}

	/** Shows the stored menu (and its first entry), then asks the server for a fresh one. */
	void loadMenu() {
		navMenuList.addAll(NavigationMenuLoader.read(this));
		adapter.notifyDataSetChanged();
		showFirstSection();
		NavigationMenuLoader.request(this, this);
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
			displayFirstSection();
		}
	}

	/** Opens the first menu entry in this screen's content. */
	abstract void displayFirstSection();
}
