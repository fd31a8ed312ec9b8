package com.selsadex.tncmodule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

/**
 * Shows the terms and conditions page; Accept and Reject are enabled by TncWebViewClient once the
 * page has loaded.
 */
public class TncActivity extends Activity {

	Button mBtnAccept;
	Button mBtnReject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tnc_activity);
		mBtnAccept = (Button) findViewById(R.id.tnc_accept);
		mBtnReject = (Button) findViewById(R.id.tnc_reject);
		if (getIntent().getBooleanExtra(TncModule.IS_WITHOUT_REJECT, false)) {
			mBtnReject.setVisibility(View.GONE);
		}
		mBtnAccept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TncModule.getInstance().write(getApplicationContext(), TncModule.IS_TC_ACCEPTED, true);
				TncModule.getInstance().onAcceptTermsAndConditions();
				finish();
			}
		});
		// The listener decides what a rejection does with this screen.
		mBtnReject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TncModule.getInstance().onRejectTermsAndConditions(TncActivity.this);
			}
		});

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.tnc_loading));
		progressDialog.show();
		WebView webView = (WebView) findViewById(R.id.tnc_webview);
		webView.setWebViewClient(new TncWebViewClient(this, progressDialog));
		String url = getIntent().getStringExtra(TncModule.URL);
		// A local page is a path under the app's assets.
		webView.loadUrl(getIntent().getBooleanExtra("LOAD_FROM_LOCAL", false) ? "file:///android_asset/" + url : url);
	}
}
