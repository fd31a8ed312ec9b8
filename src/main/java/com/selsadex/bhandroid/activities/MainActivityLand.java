package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.ExpandableListAdapter;
import com.selsadex.bhandroid.slidingdrawer.fragment.FragmentSwitcherLand;
import com.selsadex.bhandroid.slidingdrawer.model.NavParentItem;
import com.zb.sph.app.analytic.BHAnalyticHelper;

import java.util.ArrayList;

import dagger.android.AndroidInjection;

/**
 * Tablet landscape main screen: the section menu stays beside the content (articleDetailCont);
 * every menu entry opens its section. The first entry is shown at start.
 */
public class MainActivityLand extends AppCompatActivity implements NavigationMenuLoader.Listener {

	LoginPreferences loginPreferences;
	LoginListenerImpl loginListenerImpl;
	BHAnalyticHelper bhAnalyticHelper;

	int selectedGroupPosition;
	FragmentSwitcherLand fragmentSwitcherLand;
	ArrayList<NavParentItem> navMenuList = new ArrayList<>();
	TextView txt_section;
	ExpandableListAdapter adapter;
	private boolean firstSectionShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_land);

		txt_section = (TextView) findViewById(R.id.txt_section);
		ExpandableListView menuList = (ExpandableListView) findViewById(R.id.list_slidermenu);

		fragmentSwitcherLand = new FragmentSwitcherLand(this, loginPreferences, loginListenerImpl, bhAnalyticHelper);
		adapter = new ExpandableListAdapter(this, navMenuList);
		menuList.setAdapter(adapter);
		menuList.setOnGroupClickListener(new MainActivityLand$1(this));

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
			fragmentSwitcherLand.displayParentView(0, navMenuList);
		}
	}
}
