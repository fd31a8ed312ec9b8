/*
 * Dialog button listener that closes the given alert activity whenever any button is pressed,
 * ignoring which one it was.
 */
package com.selsadex.controller;

import android.content.DialogInterface;

import com.selsadex.pdf.AlertActivity;

class AlertActivityClickListener implements
		DialogInterface.OnClickListener {
	final AlertActivity alertActivity;

	AlertActivityClickListener(AlertActivity activity) {
		alertActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		alertActivity.finish();
	}
}
