package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.os.Bundle;

import com.selsadex.bhandroid.R;

/**
 * The launcher: shows the splash for SPLASH_TIME_MS, then its timer opens the main screen of the
 * device's kind and closes the splash.
 */
public class SplashVideoActivity extends Activity {

	static final long SPLASH_TIME_MS = 3000;
	private SplashVideoActivity$1 timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		timer = new SplashVideoActivity$1(this, SPLASH_TIME_MS, 1000);
		timer.start();
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early (Back) must not open the main screen afterwards.
		timer.cancel();
		super.onDestroy();
	}
}
