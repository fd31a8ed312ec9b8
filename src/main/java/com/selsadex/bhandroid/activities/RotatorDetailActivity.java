package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.RotatorPagerWebViewAdapter;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.util.Constant;

import dagger.android.AndroidInjection;

/**
 * The home rotator's top stories as article pages, opened on the tapped story.
 */
public class RotatorDetailActivity extends AppCompatActivity {

	/** The feed the home screen stores its top stories under, as page 1. */
	private static final String ROTATOR_FEED = "app_rotator";

	LoginPreferences loginPreferences;
	LoginListenerImpl loginListenerImpl;
	RotatorPagerWebViewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rotator_detail);

		String sectionName = getIntent().getStringExtra(Constant.KEY_SECTION_NAME_ARGS);
		int position = getIntent().getIntExtra(Constant.KEY_INTENT_ROTATOR, 0);

		final ViewPager pager = (ViewPager) findViewById(R.id.rotator_detail_pager);
		adapter = new RotatorPagerWebViewAdapter(this, DatabaseManager.getInstance(this).getSourceTable(ROTATOR_FEED, 1),
				this, sectionName, loginPreferences, loginListenerImpl);
		pager.setAdapter(adapter);
		pager.setCurrentItem(position);
		// recommendations for each story as it is shown
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int selected) {
				adapter.loadOutbrainRecommendation(selected);
			}
		});
		// the first story's, once the pager has laid out its pages
		pager.post(new Runnable() {
			@Override
			public void run() {
				adapter.loadOutbrainRecommendation(pager.getCurrentItem());
			}
		});

		findViewById(R.id.rotator_detail_header).setOnClickListener(new RotatorDetailActivity$1(this));
		findViewById(R.id.btn_detail_back).setOnClickListener(new RotatorDetailActivity$2(this));
		findViewById(R.id.btn_detail_share).setOnClickListener(new RotatorDetailActivity$3(this, pager));
	}
}
