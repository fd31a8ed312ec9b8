package com.selsadex.bhandroid.activities;

import android.content.Intent;
import android.os.CountDownTimer;

import com.selsadex.bhandroid.util.DeviceInfo;

/**
 * Countdown whose only work happens in onFinish; onTick is empty, so intermediate ticks do
 * nothing.
 */
class SplashVideoActivity$1 extends CountDownTimer {
    final /* synthetic */ SplashVideoActivity this$0;

	SplashVideoActivity$1(SplashVideoActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
        this.this$0 = activity;
	}

	public void onFinish() {
		Intent mIntent;
		// Tablets go to MainActivityPotrait and other devices to MainActivity.
		if(DeviceInfo.isTablet(this.this$0.getApplicationContext())) {
			mIntent = new Intent(this.this$0, MainActivityPotrait.class);
		} else {
			mIntent = new Intent(this.this$0, MainActivity.class);
		}

        this.this$0.startActivity(mIntent);
        // Finishing the splash means Back does not return to it.
        this.this$0.finish();
	}

	public void onTick(long millisUntilFinished) {
	}
}
