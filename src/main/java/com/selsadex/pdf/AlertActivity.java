package com.selsadex.pdf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A screen that is only an alert: the extras "title" and "message", and an OK button that closes
 * it. The e-paper screens start it for errors that end them.
 */
public class AlertActivity extends Activity {

	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_MESSAGE = "message";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getIntent().getStringExtra(EXTRA_TITLE))
				.setMessage(getIntent().getStringExtra(EXTRA_MESSAGE))
				.setCancelable(false)
				.setPositiveButton(R.string.pdf_ok, new DialogInterface.OnClickListener() {
					/**
					 * Any dialog button, whatever its which value, finishes the owning activity.
					 */
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						finish();
					}
				})
				.show();
	}
}
