package com.selsadex.bhandroid.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.analytics.PushAnalyticsManager;
import com.selsadex.bhandroid.fcmnotification.NotificationData;

import dagger.android.AndroidInjection;

/**
 * Shows the web page given under "URL". Opened from a push notification, the intent also carries
 * the notification's NotificationData under KEY_NOTIFICATION_DATA, and the open is reported.
 */
public class WebViewActivity extends Activity {

	public static final String KEY_NOTIFICATION_DATA = "NOTIFICATION_DATA";

	PushAnalyticsManager pushAnalyticsManager;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AndroidInjection.inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);

		NotificationData notificationData = getIntent().getParcelableExtra(KEY_NOTIFICATION_DATA);
		if (notificationData != null) {
			pushAnalyticsManager.sendPushOpenEvent(notificationData);
		}

		webView = (WebView) findViewById(R.id.webview_page);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// links open in this view
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getExtras().getString("URL"));
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
