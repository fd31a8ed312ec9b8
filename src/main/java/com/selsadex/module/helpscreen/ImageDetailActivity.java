/*
 * Builds a pager with one ImageView per drawable id from the intent array, each scaled to fit, and
 * a close button that finishes the screen. HelpScreen holds a reference to this activity from
 * onCreate until onDestroy clears it.
 */
package com.selsadex.module.helpscreen;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Help pages as full-screen images, one drawable per page, from the array HelpScreen puts in the
 * extras. Registers itself with HelpScreen so other screens can close it.
 */
public class ImageDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpscreen_pager);
		HelpScreen.getInstance().setHelpScreenActivity(this);
		// The extra must be present, as getCount reads its length; its key comes from a string
		// resource.
		final int[] images = getIntent().getIntArrayExtra(getString(R.string.drawablearray));
		ViewPager pager = (ViewPager) findViewById(R.id.helpscreen_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.length;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A fresh view per page, never reused; isViewFromObject matches by identity
				// because the view itself is the page key.
				ImageView image = new ImageView(ImageDetailActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				image.setImageResource(images[position]);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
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
		// Cleared before the activity goes, so HelpScreen keeps no finished screen.
		HelpScreen.getInstance().setHelpScreenActivity(null);
		super.onDestroy();
	}
}
