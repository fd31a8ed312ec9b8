package com.selsadex.bhandroid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selsadex.bhandroid.R;
import com.selsadex.bhandroid.util.Constant;

/**
 * A web page section. The drawer hands the page's URL over under KEY_SECTION_NAME_ARGS; links
 * open in the same view.
 */
public class WebViewFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_webview, container, false);
		WebView webView = (WebView) view.findViewById(R.id.section_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewFragmentClient(this));
		webView.loadUrl(getArguments().getString(Constant.KEY_SECTION_NAME_ARGS));
		return view;
	}
}
