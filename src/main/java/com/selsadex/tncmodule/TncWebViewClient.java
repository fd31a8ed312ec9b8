/*
 * Reports the page-load outcome back to the owning TncActivity. Both callbacks dismiss the shared
 * progress dialog. An error disables the accept and reject buttons and shows a toast. A finished
 * load re-enables the buttons only when no error was seen before it.
 */
package com.selsadex.tncmodule;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 *  Handle terms and condition webview page events for loading finished and failure
 * 
 */
class TncWebViewClient extends WebViewClient {

	/**
	 * Once set by an error, this flag is never cleared here, so a later onPageFinished on the same
	 * client leaves both buttons disabled.
	 */
	private boolean isReceivedError = false;
	final TncActivity tncActivity;
	final ProgressDialog progressDialog;
	
	TncWebViewClient(TncActivity tncActivity, ProgressDialog progressDialog){
		this.tncActivity = tncActivity;
    	this.progressDialog = progressDialog;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// dismiss the progressDialog	
		if (!tncActivity.isFinishing() && progressDialog.isShowing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
		tncActivity.mBtnAccept.setEnabled(false);
		tncActivity.mBtnReject.setEnabled(false);

		isReceivedError = true;
		// show the error
		Toast.makeText(tncActivity.getApplicationContext(), R.string.tnc_loading_error,
				Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// dismiss the progressDialog
		if (!tncActivity.isFinishing() && progressDialog.isShowing()) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
		if (!isReceivedError) {
			tncActivity.mBtnAccept.setEnabled(true);
			tncActivity.mBtnReject.setEnabled(true);
		}
	}
}
