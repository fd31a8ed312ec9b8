/*
 * Keeps link navigation inside the WebView: each URL is loaded by this view, and returning true
 * tells the view the load was handled here.
 */
package com.selsadex.module.settings;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadingWebViewClient extends WebViewClient {


    final WebActivity activity;

    UrlLoadingWebViewClient(WebActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Every url is loaded inside this web view.
        view.loadUrl(url);

        return true;
    }

}
