/*
 * Keeps link navigation inside WebViewFragment's WebView by loading each requested URL in that
 * same view.
 */
package com.selsadex.bhandroid.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewFragmentClient extends WebViewClient {
	final WebViewFragment outer;

	WebViewFragmentClient(WebViewFragment outer) {
		this.outer = outer;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return false;
	}

}
