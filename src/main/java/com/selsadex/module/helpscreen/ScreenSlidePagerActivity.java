/*
 * Builds a pager with one centred TextView per string from the intent array, and a close button
 * that finishes the screen. HelpScreen holds a reference to this activity from onCreate until
 * onDestroy clears it, so other screens can close it while it is open.
 */
package com.selsadex.module.helpscreen;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Help pages as text slides, one string per page, from the array HelpScreen puts in the extras.
 * Registers itself with HelpScreen so other screens can close it.
 */
public class ScreenSlidePagerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpscreen_pager);
		HelpScreen.getInstance().setHelpScreenActivity(this);
		// The extra must be present, as getCount reads its length; an empty array gives a pager
		// with no pages.
		final String[] texts = getIntent().getStringArrayExtra(getString(R.string.helptextarray));
		ViewPager pager = (ViewPager) findViewById(R.id.helpscreen_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return texts.length;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView text = new TextView(ScreenSlidePagerActivity.this);
				text.setGravity(Gravity.CENTER);
				// Padding is in pixels and the text size below in scaled pixels, so only the text
				// follows the user's font size setting.
				text.setPadding(48, 48, 48, 48);
				text.setTextColor(0xFF212121);
				text.setTextSize(20);
				text.setText(texts[position]);
				container.addView(text);
				return text;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the view instantiateItem added; that view is its own page key, matched
				// by identity in isViewFromObject.
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		findViewById(R.id.helpscreen_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		HelpScreen.getInstance().setHelpScreenActivity(null);
		super.onDestroy();
	}
}
