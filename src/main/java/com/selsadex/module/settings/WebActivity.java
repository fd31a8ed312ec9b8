package com.selsadex.module.settings;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.selsadex.settingmodule.R;

/**
 * Shows the web page of a settings row; links open in the same view.
 */
public class WebActivity extends Activity {

	static final String URL = "URL";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_web);
		WebView webView = (WebView) findViewById(R.id.settings_webview);
		webView.setWebViewClient(new UrlLoadingWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra(URL));
	}
}
