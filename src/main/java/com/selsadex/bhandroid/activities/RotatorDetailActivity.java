/*
 * Shows the stories stored under the rotator feed's page 1 in a swipeable pager that opens on the
 * position passed in the intent, and asks the adapter to load recommendations for whichever page
 * is on screen. The selected index comes from two places: the page-change listener reports every
 * later swipe, and a posted runnable covers the opening page. The header's click listener does
 * nothing, the back button closes the screen, and share sends the story under the current page.
 */
package com.selsadex.bhandroid.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ps.bt.login.LoginListenerImpl;
import com.ps.bt.login.data.LoginPreferences;
import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.adapter.RotatorPagerWebViewAdapter;
import com.selsadex.bhandroid.ormlite.db.DatabaseManager;
import com.selsadex.bhandroid.sharearticle.ShareArticle;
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
		// Injection runs before super.onCreate, so anything it supplies is in place before the
		// adapter is built below.
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rotator_detail);

		String sectionName = getIntent().getStringExtra(Constant.KEY_SECTION_NAME_ARGS);
		// Without the extra the pager opens on the first story, index 0.
		int position = getIntent().getIntExtra(Constant.KEY_INTENT_ROTATOR, 0);

		final ViewPager pager = (ViewPager) findViewById(R.id.rotator_detail_pager);
		adapter = new RotatorPagerWebViewAdapter(this, DatabaseManager.getInstance(this).getSourceTable(ROTATOR_FEED, 1),
				this, sectionName, loginPreferences, loginListenerImpl);
		pager.setAdapter(adapter);
		// The listener is added after this call, so this initial selection is never reported to
		// onPageSelected; the posted runnable below covers it.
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

		// A click listener, even an empty one, makes the header clickable, so taps on it are
		// consumed and do not reach views behind it.
		findViewById(R.id.rotator_detail_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		findViewById(R.id.btn_detail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_detail_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The story is read from the adapter's rData at the pager's current index.
				new ShareArticle(RotatorDetailActivity.this, adapter.rData.get(pager.getCurrentItem()));
			}
		});
	}
}
