package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.util.DeviceInfo;

/**
 * The launcher: shows the splash for SPLASH_TIME_MS, then its timer opens the main screen of the
 * device's kind and closes the splash.
 */
public class SplashVideoActivity extends Activity {

	static final long SPLASH_TIME_MS = 3000;
	private CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Countdown whose only work happens in onFinish; onTick is empty, so intermediate ticks do
		// nothing.
		timer = new CountDownTimer(SPLASH_TIME_MS, 1000) {
			@Override
			public void onFinish() {
				Intent intent;
				// Tablets go to MainActivityPotrait and other devices to MainActivity.
				if (DeviceInfo.isTablet(getApplicationContext())) {
					intent = new Intent(SplashVideoActivity.this, MainActivityPotrait.class);
				} else {
					intent = new Intent(SplashVideoActivity.this, MainActivity.class);
				}

				startActivity(intent);
				// Finishing the splash means Back does not return to it.
				finish();
			}

			@Override
			public void onTick(long millisUntilFinished) {
			}
		};
		timer.start();
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash early (Back) must not open the main screen afterwards.
		timer.cancel();
		super.onDestroy();
	}
}
